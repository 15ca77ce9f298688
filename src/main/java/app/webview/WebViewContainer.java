/*
 * Wraps an Android WebView in a FrameLayout so callers on any thread can configure and drive it:
 * the constructor builds the WebView on the main thread, and most setters post their work through
 * runOnMainThread and swallow any throwable. Sensor interaction is staged in fields by plain
 * setters and applied only when the view attaches to a window after a shake listener has made
 * sensorsReady true. At that point a ShakeDetector is created or reused, configured from those
 * fields and started with a ShakeForwarder that relays to shakeListener. Detaching or losing
 * window focus unregisters the detector, and regaining focus starts it again. Every dispatched
 * touch notifies an optional TouchStateListener, and with preventTouchEvent set the nearest
 * scrolling ancestor is asked not to intercept.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import engine.JsEngine;
import material.MaterialMeta;
import sdk.dns.SdkUtils;
import shake.MainThreadHolder;
import shake.ShakeDetector;

public class WebViewContainer
  extends FrameLayout
  implements JsEngine
{
  /**
   * getTag() returns this field, not the tag View.setTag(Object) stores; only setTag(String)
   * writes it.
   */
  public String tag;
  /**
   * Created by a main-thread task in the constructor, so right after construction on another
   * thread it can still be null; tasks that run before it exists throw inside their try blocks and
   * are skipped.
   */
  public WebView webView;
  /**
   * Copied to the detector's minLevel on each attach.
   */
  public float deepShakeValue;
  public int calculationMethod;
  public int calculationTwistMethod;
  public ShakeListener shakeListener;
  public ShakeDetector shakeDetector;
  public JSONObject twistConfig;
  public JSONObject shakeInteractConf;
  public JSONObject twistInteractConf;
  /**
   * Milliseconds the constructor's main-thread task spent creating and setting up the WebView;
   * stays 0 until that task finishes, or if it throws first.
   */
  public long webViewCreateDuration;
  /**
   * Names added by BridgeInjector; null until the first bridge is injected.
   */
  public List<String> javascriptInterfaces;
  /**
   * Wrapper installed by setWebViewClient; it also holds the last URL given to loadUrl, which
   * getUrl falls back to off the main thread.
   */
  public WebViewClientWrapper webViewClient;
  public TouchStateListener touchStateListener;
  /**
   * Read on each intercepted down or move, so a change takes effect on the next gesture step.
   */
  public boolean preventTouchEvent = false;
  /**
   * Copied to the detector's accelThreshold on each attach; 20 unless setShakeValue changes it.
   */
  public float shakeValue = 20.0F;
  /**
   * Copied to the detector's rotationThreshold on each attach.
   */
  public float wriggleValue = 50.0F;
  /**
   * True between onAttachedToWindow and onDetachedFromWindow.
   */
  public AtomicBoolean attached = new AtomicBoolean();
  /**
   * Gates all sensor setup in onAttachedToWindow; only setOnShakeListener with a non-null listener
   * sets it, and nothing in this class clears it.
   */
  public AtomicBoolean sensorsReady = new AtomicBoolean();
  /**
   * Sensors are enabled by default. sensorDelay holds the interaction the detector watches for: 0
   * none, 1 a shake (the default once a shake listener is set), 2 a twist (set with a twist
   * config). A shake listener makes the sensors ready.
   */
  public AtomicBoolean sensorsEnabled = new AtomicBoolean(true);
  public AtomicInteger sensorDelay = new AtomicInteger();
  /**
   * Kept so the constructor's main-thread task can build the WebView with the same context and XML
   * attributes, possibly after the constructor has returned.
   */
  public Context context;
  public AttributeSet attributes;

  /**
   * The WebView is built at once when constructing on the main thread; otherwise the task is
   * posted and the container exists before its WebView does.
   */
  public WebViewContainer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    try
    {
      // Calls SdkUtils.getInstance() and checks the result for null; any throwable, including from
      // the check, is ignored so construction continues.
      Objects.requireNonNull(SdkUtils.getInstance());
    }
    catch (Throwable e) {}
    this.context = context;
    this.attributes = attrs;
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          // Timing starts here, so webViewCreateDuration covers WebView creation plus the setup
          // steps below.
          long startTime = System.currentTimeMillis();
          if (WebViewContainer.this.attributes == null) {
            WebViewContainer.this.webView = new WebView(WebViewContainer.this.context);
          } else {
            WebViewContainer.this.webView = new WebView(WebViewContainer.this.context, WebViewContainer.this.attributes);
          }
          if (WebViewContainer.this.webView != null)
          {
            // Calls this class's override, which clears the WebView's children rather than the
            // container's; on the main thread it runs at once.
            WebViewContainer.this.removeAllViews();
            WebViewContainer.this.setBackground(null);
            try
            {
              // A failure to set the id is ignored so the WebView is still added.
              WebViewContainer.this.webView.setId(2064056317);
            }
            catch (Throwable e) {}
            // The WebView fills the container in both directions.
            WebViewContainer.this.addView(WebViewContainer.this.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
          }
          try
          {
            WebSettings settings = WebViewContainer.this.webView.getSettings();
            if (settings != null) {
              // Password saving is switched off before any page loads; setSavePassword can change
              // it later.
              settings.setSavePassword(false);
            }
          }
          catch (Throwable e) {}
          // Drop the JavaScript interfaces the platform may expose on its own
          try
          {
            WebViewContainer.this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            WebViewContainer.this.webView.removeJavascriptInterface("accessibility");
            WebViewContainer.this.webView.removeJavascriptInterface("accessibilityTraversal");
          }
          catch (Throwable e) {}
          WebViewContainer.this.webViewCreateDuration = System.currentTimeMillis() - startTime;
        }
        catch (Throwable e) {}
      }
    });
  }

  /**
   * Runs the task inline when already on the main thread, so its effects are visible on return;
   * otherwise it is posted to a shared main-looper Handler and runs later.
   */
  public static void runOnMainThread(Runnable task)
  {
    if (Looper.getMainLooper() == Looper.myLooper())
    {
      task.run();
      return;
    }
    // The shared Handler is created lazily, checking again under the MainThreadHolder class lock.
    if (MainThreadHolder.handler == null) {
      synchronized (MainThreadHolder.class)
      {
        if (MainThreadHolder.handler == null) {
          MainThreadHolder.handler = new Handler(Looper.getMainLooper());
        }
      }
    }
    MainThreadHolder.handler.post(task);
  }

  public static void setDataDirectorySuffix(final String suffix)
  {
    // WebView.setDataDirectorySuffix exists from API 28, so older versions do nothing here;
    // Android accepts the suffix only before the process creates its first WebView.
    if (Build.VERSION.SDK_INT >= 28) {
      runOnMainThread(new Runnable()
      {
        @Override
        public final void run()
        {
          WebView.setDataDirectorySuffix(suffix);
        }
      });
    }
  }

  // Walks up the parents until one that scrolls on its own (list, scroll view, pager or scrolling view)
  public final ViewParent findScrollBlockingParent(View view)
  {
    ViewParent parent = view.getParent();
    // Recursion ends and this parent is returned when it is a list, scroll view or horizontal
    // scroll view, or is not a View at all, such as the view root or null for an unattached view.
    if (!(parent instanceof AbsListView) && !(parent instanceof ScrollView)
        && !(parent instanceof HorizontalScrollView) && (parent instanceof View))
    {
      View parentView = (View)parent;
      boolean isViewPager = false;
      try
      {
        // ViewPager is looked up by name through the parent's class loader, so this works without
        // androidx present; a missing class lands in the catch and counts as no match.
        Class<?> pagerClass = parentView.getClass().getClassLoader().loadClass("androidx.viewpager.widget.ViewPager");
        if (pagerClass != null && pagerClass.isInstance(parentView)) {
          isViewPager = true;
        }
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
      if (!isViewPager) {
        try
        {
          Class<?> pagerClass = parentView.getClass().getClassLoader().loadClass("androidx.viewpager.widget.ViewPager");
          if (pagerClass != null && pagerClass.isInstance(parentView)) {
            isViewPager = true;
          }
        }
        catch (Throwable e)
        {
          e.printStackTrace();
        }
      }
      if (!isViewPager)
      {
        boolean isScrollingView = false;
        try
        {
          // ScrollingView is matched the same way, by name through the parent's class loader.
          Class<?> scrollingClass = parentView.getClass().getClassLoader().loadClass("androidx.core.view.ScrollingView");
          if (scrollingClass != null && scrollingClass.isInstance(parentView)) {
            isScrollingView = true;
          }
        }
        catch (Throwable e)
        {
          e.printStackTrace();
        }
        if (!isScrollingView) {
          try
          {
            Class<?> scrollingClass = parentView.getClass().getClassLoader().loadClass("androidx.core.view.ScrollingView");
            if (scrollingClass != null && scrollingClass.isInstance(parentView)) {
              isScrollingView = true;
            }
          }
          catch (Throwable e)
          {
            e.printStackTrace();
          }
        }
        if (!isScrollingView) {
          // No match on this parent, so the search goes one level up; e.g. container inside
          // LinearLayout inside ScrollView: LinearLayout fails every test, and the recursion
          // returns the ScrollView.
          parent = findScrollBlockingParent(parentView);
        }
      }
    }
    return parent;
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent event)
  {
    // The listener hears about every event, down, move and up alike, before normal dispatch, and
    // gets no event details.
    TouchStateListener listener = this.touchStateListener;
    if (listener != null) {
      listener.onTouch();
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * Read directly rather than through the main thread; returns 1 when there is no WebView or the
   * read throws.
   */
  public int getContentHeight()
  {
    try
    {
      if (this.webView != null) {
        return this.webView.getContentHeight();
      }
    }
    catch (Throwable e) {}
    return 1;
  }

  public int getProgress()
  {
    try
    {
      if (this.webView != null) {
        return this.webView.getProgress();
      }
    }
    catch (Throwable e) {}
    // With no WebView, or when the read throws, 100 is reported, so a missing WebView reads as a
    // finished load.
    return 100;
  }

  @Override
  public String getTag()
  {
    return this.tag;
  }

  @Override
  public String getUrl()
  {
    // WebView.getUrl is read only on the main thread; if that read returns null, the null is
    // returned without fallback.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      try
      {
        if (this.webView != null) {
          return this.webView.getUrl();
        }
      }
      catch (Throwable e) {}
    }
    // Off the main thread, or when the WebView is missing or throws, the URL loadUrl recorded in
    // the wrapper is used, or null with no wrapper.
    if (this.webViewClient != null) {
      return this.webViewClient.url;
    }
    return null;
  }

  public String getUserAgentString()
  {
    try
    {
      if (this.webView != null) {
        return this.webView.getSettings().getUserAgentString();
      }
    }
    catch (Throwable e) {}
    // Empty string, not null, when the WebView is missing or the read throws.
    return "";
  }

  @Override
  public final boolean hasOverlappingRendering()
  {
    // Returning false tells the framework it can apply alpha without an offscreen buffer.
    return false;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public final boolean onInterceptTouchEvent(MotionEvent event)
  {
    try
    {
      // The container's own decision is kept as is; the code below only affects ancestors.
      boolean intercepted = super.onInterceptTouchEvent(event);
      // The framework resets the disallow flag at the end of every gesture, so it is requested
      // again on each down and move.
      if (((event.getActionMasked() == MotionEvent.ACTION_MOVE) || (event.getActionMasked() == MotionEvent.ACTION_DOWN)) && (this.preventTouchEvent))
      {
        // The parent chain is walked again on each down and move, so after reparenting the view
        // finds its new scroller.
        ViewParent parent = findScrollBlockingParent(this);
        if (parent != null) {
          parent.requestDisallowInterceptTouchEvent(true);
        }
      }
      return intercepted;
    }
    catch (Throwable e)
    {
      // If anything above throws, the default decision is returned.
      return super.onInterceptTouchEvent(event);
    }
  }

  @Override
  public final void onAttachedToWindow()
  {
    super.onAttachedToWindow();

    this.attached.set(true);
    // Without a shake listener no sensor work happens on attach, even when twist settings were
    // given.
    if (this.sensorsReady.get())
    {
      int i = this.sensorDelay.get();
      boolean enabled = this.sensorsEnabled.get();
      // The first attach creates the detector from sensorDelay and sensorsEnabled; later attaches
      // reuse it and only adjust its SensorManager.
      if (this.shakeDetector == null)
      {
        this.shakeDetector = new ShakeDetector(getContext(), i, enabled);
      }
      else
      {
        ShakeDetector existing = this.shakeDetector;
        // released is true when the reused detector's own sensorsEnabled flag is off.
        boolean released = !existing.sensorsEnabled;
        SensorManager sensorManager = existing.sensorManager;
        // Sensors disabled on the container: unregister and drop the manager, which also makes the
        // gyroscope step below skip.
        if (!enabled)
        {
          if (sensorManager != null)
          {
            sensorManager.unregisterListener(existing);
            existing.sensorManager = null;
          }
        }
        else if (!released && sensorManager == null)
        {
          Context detectorContext = existing.context;
          if (detectorContext != null) {
            existing.sensorManager = (SensorManager)detectorContext.getSystemService(Context.SENSOR_SERVICE);
          }
        }
      }
      // Thresholds are copied on every attach, so values set while detached take effect on the
      // next attach.
      ShakeDetector detector = this.shakeDetector;
      detector.accelThreshold = this.shakeValue;
      detector.minLevel = this.deepShakeValue;
      detector.rotationThreshold = this.wriggleValue;

      JSONObject twist = this.twistConfig;
      // Branches on the detector's own sensorType, not on sensorDelay.
      if (detector.sensorType == 2)
      {
        Objects.toString(twist);
        detector.settings = twist;
        // A null twist config turns off all three axes.
        if (twist == null)
        {
          detector.enabledX = false;
          detector.enabledY = false;
          detector.enabledZ = false;
        }
        else
        {
          // An axis is enabled only when its key is present; e.g. {"x_threshold":30} enables X
          // with sanitizeAngle(30), while Y and Z stay off but still get sanitizeAngle(50) from
          // optDouble's default.
          detector.enabledX = twist.has("x_threshold");
          detector.thresholdX = detector.sanitizeAngle(detector.settings.optDouble("x_threshold", 50.0));
          detector.enabledY = detector.settings.has("y_threshold");
          detector.thresholdY = detector.sanitizeAngle(detector.settings.optDouble("y_threshold", 50.0));
          detector.enabledZ = detector.settings.has("z_threshold");
          detector.thresholdZ = detector.sanitizeAngle(detector.settings.optDouble("z_threshold", 50.0));
        }
        // True when at least one axis key was present.
        detector.perAxisEnabled = detector.enabledX || detector.enabledY || detector.enabledZ;
      }

      JSONObject shakeConf = this.shakeInteractConf;
      if (detector.sensorType == 1)
      {
        Objects.toString(shakeConf);
        // A null config, like missing keys, gives 0 for both modes.
        if (shakeConf == null)
        {
          detector.patternMode = 0;
          detector.replaceMode = 0;
        }
        else
        {
          detector.patternMode = shakeConf.optInt("double_direct_conf", 0);
          detector.replaceMode = shakeConf.optInt("double_direct_match", 0);
        }
      }

      JSONObject twistConf = this.twistInteractConf;
      // For a twist, only replaceMode comes from the twist interaction config; patternMode keeps
      // whatever it had.
      if (detector.sensorType == 2)
      {
        Objects.toString(twistConf);
        if (twistConf == null) {
          detector.replaceMode = 0;
        } else {
          detector.replaceMode = twistConf.optInt("double_direct_match", 0);
        }
      }

      // Copied every attach; twistMethod is checked against the gyroscope below.
      detector.detectMode = this.calculationMethod;
      int twistMethod = this.calculationTwistMethod;
      // sensorMode is updated only when the detector has a SensorManager; with none, the previous
      // sensorMode stays.
      SensorManager manager = detector.sensorManager;
      if (manager != null)
      {
        // Twist methods 2, 3 and 4 need the gyroscope
        if (twistMethod != 3 && twistMethod != 2 && twistMethod != 4)
        {
          detector.sensorMode = 0;
        }
        else
        {
          // The gyroscope lookup is cached on the detector, so it is fetched once per detector.
          if (detector.gyroscope == null) {
            // A device without a gyroscope falls back to twist method 0.
            detector.gyroscope = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
          }
          if (detector.gyroscope == null) {
            detector.sensorMode = 0;
          } else {
            // e.g. method 0 or 1 gives sensorMode 0; method 3 gives 3 with a gyroscope and 0
            // without one.
            detector.sensorMode = twistMethod;
          }
        }
      }
      // The forwarder reads shakeListener at each callback, so replacing the listener later needs
      // no new attach.
      detector.listener = new ShakeForwarder(this);
      detector.start();
    }
  }

  @Override
  public final void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    this.attached.set(false);
    // Detaching only unregisters; the detector and its SensorManager are kept for the next attach
    // to reuse.
    ShakeDetector detector = this.shakeDetector;
    if (detector != null)
    {
      SensorManager sensorManager = detector.sensorManager;
      if (sensorManager != null) {
        sensorManager.unregisterListener(detector);
      }
    }
  }

  @Override
  public final void onWindowFocusChanged(boolean hasWindowFocus)
  {
    // Regaining focus restarts the detector through start(); losing focus unregisters it but keeps
    // its manager.
    ShakeDetector detector = this.shakeDetector;
    if (detector != null) {
      if (hasWindowFocus)
      {
        detector.start();
      }
      else
      {
        SensorManager sensorManager = detector.sensorManager;
        if (sensorManager != null) {
          sensorManager.unregisterListener(detector);
        }
      }
    }
  }

  @Override
  public void setAlpha(final float alpha)
  {
    // The container's alpha is set at once on the caller's thread; the WebView gets the same value
    // on the main thread.
    super.setAlpha(alpha);
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.setAlpha(alpha);
        }
        catch (Throwable e) {}
      }
    });
  }

  /**
   * loadUrl later overrides this per URL scheme before each load.
   */
  public void setJavaScriptEnabled(final boolean javaScriptEnabled)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
        }
        catch (Throwable e) {}
      }
    });
  }

  @Override
  public void setOverScrollMode(final int mode)
  {
    super.setOverScrollMode(mode);
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.setOverScrollMode(mode);
        }
        catch (Throwable e) {}
      }
    });
  }

  @Override
  public void setVisibility(final int visibility)
  {
    // The container and its WebView both take the value, the WebView via the main thread.
    super.setVisibility(visibility);
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.setVisibility(visibility);
        }
        catch (Throwable e) {}
      }
    });
  }

  // JavaScript stays off for file:// pages and is turned on for any other scheme
  private void setJavaScriptEnabled(String url)
  {
    try
    {
      // A null or empty URL leaves the setting unchanged.
      if (TextUtils.isEmpty(url)) {
        return;
      }
      WebSettings settings = this.webView.getSettings();
      if (settings == null) {
        return;
      }
      if (Uri.parse(url).getScheme().equals("file")) {
        settings.setJavaScriptEnabled(false);
      } else {
        settings.setJavaScriptEnabled(true);
      }
    }
    catch (Throwable e) {}
  }

  @Override
  public final void computeScroll()
  {
    // Drawing calls computeScroll on the main thread, so the WebView's computeScroll runs inline.
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.computeScroll();
        }
        catch (Throwable e) {}
      }
    });
  }

  public final void loadUrl(final String url)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          // JavaScript is set from the scheme before every load, overriding any earlier
          // setJavaScriptEnabled(boolean).
          WebViewContainer.this.setJavaScriptEnabled(url);
          WebViewContainer.this.webView.loadUrl(url);
          // The URL is recorded after the load starts so getUrl can answer off the main thread;
          // with no client set it is not recorded.
          WebViewClientWrapper client = WebViewContainer.this.webViewClient;
          if (client != null) {
            client.url = url;
          }
        }
        catch (Throwable e) {}
      }
    });
  }

  public MaterialMeta getMaterialMeta()
  {
    return null;
  }

  @Override
  public View getView()
  {
    return this;
  }

  @Override
  public WebView getWebView()
  {
    return this.webView;
  }

  public long getWebViewCreateDuration()
  {
    return this.webViewCreateDuration;
  }

  // Clears the children of the inner WebView; the WebView itself stays in this container
  @Override
  public final void removeAllViews()
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.removeAllViews();
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setAllowFileAccess(final boolean allowFileAccess)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setAllowFileAccess(allowFileAccess);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setAllowFileAccessFromFileURLs(final boolean allowFileAccessFromFileURLs)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setAllowFileAccessFromFileURLs(allowFileAccessFromFileURLs);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setAllowUniversalAccessFromFileURLs(final boolean allowUniversalAccessFromFileURLs)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setAllowUniversalAccessFromFileURLs(allowUniversalAccessFromFileURLs);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setAppCacheEnabled(final boolean appCacheEnabled)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          // setAppCacheEnabled is called by reflection; where WebSettings lacks the method the
          // lookup throws and the call is skipped.
          android.webkit.WebSettings.class.getMethod("setAppCacheEnabled", boolean.class).invoke(WebViewContainer.this.webView.getSettings(), appCacheEnabled);
        }
        catch (Throwable e) {}
      }
    });
  }

  @Override
  public void setBackgroundColor(final int color)
  {
    // Only the WebView's background changes; the container's background, cleared in the
    // constructor, stays untouched.
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.setBackgroundColor(color);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setBlockNetworkImage(final boolean blockNetworkImage)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setBlockNetworkImage(blockNetworkImage);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setBuiltInZoomControls(final boolean builtInZoomControls)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setBuiltInZoomControls(builtInZoomControls);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setCacheMode(final int cacheMode)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setCacheMode(cacheMode);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setCalculationMethod(int calculationMethod)
  {
    this.calculationMethod = calculationMethod;
  }

  public void setCalculationTwistMethod(int calculationTwistMethod)
  {
    this.calculationTwistMethod = calculationTwistMethod;
  }

  public void setDatabaseEnabled(final boolean databaseEnabled)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setDatabaseEnabled(databaseEnabled);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setDeepShakeValue(float deepShakeValue)
  {
    this.deepShakeValue = deepShakeValue;
  }

  public void setDefaultFontSize(final int defaultFontSize)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setDefaultFontSize(defaultFontSize);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setDefaultTextEncodingName(final String defaultTextEncodingName)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setDefaultTextEncodingName(defaultTextEncodingName);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setDisplayZoomControls(final boolean displayZoomControls)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setDisplayZoomControls(displayZoomControls);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setDomStorageEnabled(final boolean domStorageEnabled)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setDomStorageEnabled(domStorageEnabled);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setDownloadListener(final DownloadListener downloadListener)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.setDownloadListener(downloadListener);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setIsPreventTouchEvent(boolean isPreventTouchEvent)
  {
    this.preventTouchEvent = isPreventTouchEvent;
  }

  public void setJavaScriptCanOpenWindowsAutomatically(final boolean javaScriptCanOpenWindowsAutomatically)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(javaScriptCanOpenWindowsAutomatically);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setLandingPage(boolean landingPage) {}

  @Override
  public final void setLayerType(final int layerType, final Paint paint)
  {
    // Only the WebView gets the layer type and paint; the container keeps its own.
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.setLayerType(layerType, paint);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setLayoutAlgorithm(final WebSettings.LayoutAlgorithm layoutAlgorithm)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setLayoutAlgorithm(layoutAlgorithm);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setLoadWithOverviewMode(final boolean loadWithOverviewMode)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setLoadWithOverviewMode(loadWithOverviewMode);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setMaterialMeta(MaterialMeta materialMeta) {}

  public void setMediaPlaybackRequiresUserGesture(final boolean mediaPlaybackRequiresUserGesture)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setMediaPlaybackRequiresUserGesture(mediaPlaybackRequiresUserGesture);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setMixedContentMode(final int mixedContentMode)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setMixedContentMode(mixedContentMode);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setNetworkAvailable(final boolean networkAvailable)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.setNetworkAvailable(networkAvailable);
        }
        catch (Throwable e) {}
      }
    });
  }

  @Override
  public void setOnScrollChangeListener(final View.OnScrollChangeListener onScrollChangeListener)
  {
    // Scroll events come from the WebView, so the listener gets the WebView as its view argument.
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.setOnScrollChangeListener(onScrollChangeListener);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setOnShakeListener(ShakeListener onShakeListener)
  {
    // A null listener clears the field but leaves sensorsReady and sensorDelay as they were, so a
    // later attach still starts the detector while ShakeForwarder drops its callbacks.
    this.shakeListener = onShakeListener;
    if (onShakeListener != null) {
      // Only 0 becomes 1; a 2 already set by a twist setter is kept.
      this.sensorDelay.compareAndSet(0, 1);
      this.sensorsReady.set(true);
    }
  }

  public void setRecycler(boolean recycler) {}

  public void setSavePassword(final boolean savePassword)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setSavePassword(savePassword);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setShakeInteractConf(JSONObject shakeInteractConf)
  {
    this.shakeInteractConf = shakeInteractConf;
  }

  public void setShakeValue(float shakeValue)
  {
    this.shakeValue = shakeValue;
  }

  public void setSupportZoom(final boolean supportZoom)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setSupportZoom(supportZoom);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setTag(String tag)
  {
    this.tag = tag;
  }

  public void setTouchStateListener(TouchStateListener touchStateListener)
  {
    this.touchStateListener = touchStateListener;
  }

  public void setTwistConfig(JSONObject twistConfig)
  {
    this.twistConfig = twistConfig;
    // Either twist setter switches the interaction to 2 whatever the order relative to
    // setOnShakeListener, but sensors still need a shake listener to start.
    this.sensorDelay.set(2);
  }

  public void setTwistInteractConf(JSONObject twistInteractConf)
  {
    this.twistInteractConf = twistInteractConf;
    this.sensorDelay.set(2);
  }

  public void setUseWideViewPort(final boolean useWideViewPort)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setUseWideViewPort(useWideViewPort);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setUserAgentString(final String userAgentString)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.getSettings().setUserAgentString(userAgentString);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setWebChromeClient(final WebChromeClient webChromeClient)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          WebViewContainer.this.webView.setWebChromeClient(webChromeClient);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setWebViewClient(final WebViewClient webViewClient)
  {
    runOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          // A client that also implements TouchStateListener becomes the touch listener; any other
          // client clears one set earlier by setTouchStateListener.
          WebViewClient client = webViewClient;
          if (client instanceof TouchStateListener) {
            WebViewContainer.this.setTouchStateListener((TouchStateListener)client);
          } else {
            WebViewContainer.this.setTouchStateListener(null);
          }
          // A null client is replaced with RenderGoneClient, so the wrapper always has a client to
          // wrap.
          WebViewClient effectiveClient = client == null ? new RenderGoneClient() : client;
          WebViewContainer.this.webViewClient = new WebViewClientWrapper(effectiveClient);
          WebViewContainer.this.webView.setWebViewClient(WebViewContainer.this.webViewClient);
        }
        catch (Throwable e) {}
      }
    });
  }

  public void setWriggleValue(float wriggleValue)
  {
    this.wriggleValue = wriggleValue;
  }

  // Removes and destroys a WebView whose render process has died instead of letting the app crash
  public static final class RenderGoneClient
    extends WebViewClient
  {
    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
    {
      // onRenderProcessGone is called from API 26; below that the default handling is kept.
      if (Build.VERSION.SDK_INT < 26) {
        return super.onRenderProcessGone(view, detail);
      }
      if (view != null)
      {
        // The dead WebView is detached from its parent and destroyed; returning true tells the
        // system the app handled the crash, so the app is not killed.
        ViewGroup parent = (ViewGroup)view.getParent();
        if (parent != null) {
          parent.removeView(view);
        }
        view.destroy();
      }
      return true;
    }
  }

  /**
   * Called by ShakeForwarder for shake codes 1 and 2, with no details about the shake.
   */
  public interface ShakeListener
  {
    void onShake();
  }

  /**
   * Called from dispatchTouchEvent for every touch; a WebViewClient implementing it is set as the
   * listener automatically.
   */
  public interface TouchStateListener
  {
    void onTouch();
  }
}
