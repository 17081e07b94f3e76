package app.interp.binding;

import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.ah;
import com.tencent.bugly.proguard.al;

import java.util.List;

/**
 * Bugly's user-info upload callback that the shrinker merged into ActionHandler (method a). It
 * stores each bean through Bugly's hidden user-info store, which the app cannot call, and no caller
 * of ActionHandler passes a bean list, so this copy stays out of the build.
 */
final class ActionHandlerLibraryCopy implements ah {
    public Object target;
    public Object context;

    @Override
    public void a(boolean bl2, String string) {
        // On failure nothing is recorded. On success every bean gets the same timestamp before it
        // is stored.
        if (bl2) {
            al.c("[UserInfo] Successfully uploaded user info.");
            long l2 = System.currentTimeMillis();
            for (UserInfoBean bean : (List<UserInfoBean>) this.target) {
                bean.f = l2;
                com.tencent.bugly.proguard.r_2.a((com.tencent.bugly.proguard.r_2) this.context, bean, true);
            }
        }
    }
}
