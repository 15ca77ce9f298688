/*
 * Lets one object serve as a task, a failure listener or a preference change listener. Each role
 * forwards to a static method, with target cast to the type that method expects. Only call looks
 * at kind: 1 reads a menu item by the Integer result, and any other value matches the target
 * against an InstalledAppBean result.
 */
package app.ui;

import android.view.Menu;

import androidx.preference.Preference;

import com.bun.miitmdid.provider.huawei.HWProvider;
import com.hello.sandbox.common.Dialog;
import com.hello.sandbox.suggest.SuggestAppsRepository;
import com.hello.sandbox.ui.home.SuggestAppInfo;
import com.hello.sandbox.ui.setting.TestToolFragment;

import push.core.FailureListener;

import tasks.CallTask;

import top.drararen.blackboxa.bean.InstalledAppBean;

public final class CallbackAdapter implements FailureListener, CallTask, Preference.OnPreferenceChangeListener {
    public final int kind; public final Object target;
    public CallbackAdapter(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override public Object call(Object result) {
        switch (kind) {
            case 1: return Dialog.Builder.getMenuItem((Menu) target, (Integer) result);
            default: return SuggestAppsRepository.matchesInstalledBean((SuggestAppInfo) target,(InstalledAppBean) result);
        }
    }
    /**
     * A target of another type throws ClassCastException at this cast.
     */
    @Override public void onFailure(Exception e) { HWProvider.handleFailure((HWProvider) target, e); }
    @Override public boolean onPreferenceChange(Preference p, Object v) {
        return TestToolFragment.onAdSwitchUpdateChange((TestToolFragment) target, p, v);
    }
}
