/*
 * Keeps four shared instances that play two roles. As an ExtractorsFactory each one returns
 * AdtsExtractor.a() whatever its selector, and as a CallTask call(Object) converts its argument
 * along the path picked by field a.
 */
package androidx.media3.extractor.ts;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import callback.CallTask;

import com.hello.sandbox.common.Dialog;
import com.hello.sandbox.suggest.SuggestAppsRepository;
import com.hello.sandbox.ui.home.SuggestAppInfo;

public final class a_2 implements ExtractorsFactory, CallTask {

  /**
   * The presets carry selectors 0 through 3, and only d, with selector 2, takes the String path in
   * call(Object).
   */
  public static final a_2 b =
      new a_2(0);
  public static final a_2 c =
          new a_2(1);
  public static final a_2 d = new a_2(2);
  public static final a_2 e = new a_2(3);
  // Selects which call call(Object) forwards to.
  public final int a;

  public a_2(int i) {
    this.a = i;
  }

  @Override
  public final Extractor[] createExtractors() {
    // The selector is not read here, so all four presets build the same extractors.
    return AdtsExtractor.a();
  }

  @Override
  public final Object call(Object o) {
    // Selectors 0, 1 and 3, and any value outside 0–3 through the default label, cast the argument
    // to SuggestAppInfo. Only 2 expects a String, and an argument of the wrong type throws
    // ClassCastException.
    switch (this.a) {
      default:
      case 0:{
        return SuggestAppsRepository.fromAppInfo((SuggestAppInfo) o);
      }
      case 1:{
        return SuggestAppsRepository.fromAppInfo((SuggestAppInfo) o);
      }
      case 2: {
        return Dialog.Builder.fromText((String) o);
      }

      case 3: {
        return SuggestAppsRepository.fromAppInfo((SuggestAppInfo) o);
      }
    }
  }
}
