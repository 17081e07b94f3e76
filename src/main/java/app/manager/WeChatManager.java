/*
 * Wraps the IWXAPI client. register creates the client for an app id and registers that id.
 * sendAuthRequest sends a SendAuth login request, but only after register has succeeded; until
 * then it returns false. isWxAppInstalled also returns false until a client exists.
 */
package app.manager;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashSet;

import app.util.StringUtils;

public final class WeChatManager {
   public final HashSet pendingSet = new HashSet<>();
   public IWXAPI wxApi;
   public boolean registered;

   public final synchronized void register(Context context, String appId) {
      // A null context or a blank app id leaves the client unset and registered false.
      if (context != null && !StringUtils.isBlank(appId)) {
         (this.wxApi = WXAPIFactory.createWXAPI(context, appId)).registerApp(appId);
         this.registered = true;
      }

   }

   public final boolean isWxAppInstalled() {
      IWXAPI api = this.wxApi;
      return api == null ? false : api.isWXAppInstalled();
   }

   public final boolean sendAuthRequest() {
      if (!this.registered) {
         return false;
      }

      SendAuth.Req request = new SendAuth.Req();
      // The scope and state are fixed strings sent with every request.
      request.scope = "snsapi_userinfo";
      request.state = "wechat_login";
      return this.wxApi.sendReq(request);
   }
}
