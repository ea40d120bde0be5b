/*
 * Turns a request object into a map of its non-null fields, sorted by field name, by reading the
 * fields through reflection. Before the fields are collected, the session values are written into
 * the object when it has an oauth_token field that is still null and the shared session holds a
 * token: that token, the user id, a mobileType of 2 and the app version. NullOauthTokenException
 * is a checked exception that offers the four standard Exception constructors.
 */
package com.rd.app.net;

import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.utils.AppTools;
import com.rd.framework.log.Log;
import com.rd.framework.reflection.RefException;
import com.rd.framework.reflection.RefObject;

import java.util.List;
import java.util.TreeMap;

public class TOUtils {

    public static TreeMap<String, Object> toParamMap(Object obj) throws NullOauthTokenException {
        try {
            RefObject ref = RefObject.wrap(obj);
            Log.d("boj", obj.getClass().getName());
            try {
                // Objects without an oauth_token field skip the credential step and are mapped
                // with only their own values.
                if (ref.contains("oauth_token")) {
                    Log.d("oauth_token", "oauth_token");
                    RefObject oauthToken = ref.get("oauth_token");
                    String oauth_token = (String) oauthToken.unwrap();
                    // Fill in the session credentials when the request has no token yet
                    if (oauth_token == null) {
                        RUserInfoBean userInfoBean = SharedInfo.getInstance().getUserInfoBean();
                        String curToken = userInfoBean == null ? null : userInfoBean.getOauth_token();
                        Integer user_id = userInfoBean == null ? null : userInfoBean.getUser_id();
                        Log.d("curToken", curToken);
                        if (curToken != null) {
                            ref.set("oauth_token", curToken);
                            // user_id, mobileType and versionNumber are written only together with
                            // a token. A RefException from any of these writes is printed, and
                            // mapping still goes on below.
                            ref.set("user_id", user_id);
                            ref.set("mobileType", 2);
                            ref.set("versionNumber", AppTools.getVersion());
                        }
                    }
                }
            } catch (RefException e) {
                e.printStackTrace();
            }
            List<RefObject> refValues = ref.getAll();

            // TreeMap orders keys by String.compareTo, so mobileType, oauth_token and user_id come
            // out in that order whatever order the fields are declared in.
            TreeMap<String, Object> map = new TreeMap<String, Object>();
            for (RefObject r : refValues) {
                Object value = r.unwrap();
                // Null fields are dropped, so an unset field gives no key at all rather than a key
                // with a null value.
                if (value == null)
                    continue;
                map.put(r.getName(), value);
            }

            return map;
        } catch (RefException e) {
            e.printStackTrace();
        }
        // Reached only when wrapping the object or listing its fields throws RefException, so
        // callers must handle a null map.
        return null;
    }

    public static final class NullOauthTokenException extends Exception {

        private static final long serialVersionUID = -428424627255664689L;

        public NullOauthTokenException() {
            super();
        }

        public NullOauthTokenException(String detailMessage) {
            super(detailMessage);
        }

        public NullOauthTokenException(Throwable throwable) {
            super(throwable);
        }

        public NullOauthTokenException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }
}
