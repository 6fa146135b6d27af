package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class SdkFacade {
    public static int getSdkVersion() {
        return ServiceConfig.sdkVersion();
    }

    public static String getSdkName() {
        return ServiceConfig.sdkName();
    }

    public static void setProperties(JSONObject properties) {
        ServiceConfig.getInstance().setProperties(properties);
    }

    public static void setEnabled(Context context, boolean isEnabled) {
        ServiceConfig.getInstance().setEnabled(context, isEnabled);
    }

    public static boolean isInitialized(Context context) {
        return ServiceConfig.getInstance().isInitialized(context);
    }

    public static void logCustom(JSONObject properties) {
        ServiceConfig.getInstance().logCustom(properties);
    }

    public static void logCustom() {
        logCustom(null);
    }

    public static void setUserProfile(JSONObject properties) {
        ServiceConfig.getInstance().setUserProfile(properties);
    }

    public static void setProfile() {
        setUserProfile(null);
    }

    public static String getDistinctId(Context context) {
        return ServiceConfig.getInstance().getDistinctId(context);
    }

    public static void setSuperProperties(JSONObject properties) {
        ServiceConfig.getInstance().setSuperProperties(properties);
    }

    public static String getInstanceId() {
        return ServiceConfig.getInstance().getInstanceId();
    }

    public static void clearProfile() {
        setAnonymousProfile(null);
    }

    public static void setDeviceProperties(JSONObject properties) {
        ServiceConfig.getInstance().setDeviceProperties(properties);
    }

    public static void sendRequest(Context context, String url, String httpMethod, RequestCallback callback) {
        sendRequestWithParams(context, url, httpMethod, null, callback);
    }

    public static void sendRequestWithParams(Context context, String url, String methodName, JSONObject params, RequestCallback callback) {
        ServiceConfig.getInstance().sendRequest(context, url, methodName, params, callback);
    }

    public static void clearUserProfile() {
        setUserProfileFields(null);
    }

    public static String getRemoteConfig(Context context) {
        return ServiceConfig.getInstance().getRemoteConfig(context);
    }

    public static void flushQueue() {
        ServiceConfig.getInstance().flushQueue();
    }

    public static void setGlobalParams(JSONObject params) {
        ServiceConfig.getInstance().setGlobalParams(params);
    }

    public static void setListener(SdkListener listener) {
        ServiceConfig.getInstance().setListener(listener);
    }

    public static int getFlushInterval() {
        return ServiceConfig.getInstance().getFlushInterval();
    }

    public static void setUserProfileFields(JSONObject properties) {
        ServiceConfig.getInstance().setUserProfileFields(properties);
    }

    public static void setAnonymousProfile(JSONObject properties) {
        ServiceConfig.getInstance().setAnonymousProfile(properties);
    }

    public static void setEventListener(SdkEventListener listener) {
        ServiceConfig.getInstance().setEventListener(listener);
    }

    public static RequestCallback getCallback() {
        return ServiceConfig.getInstance().getCallback();
    }

    public static void flushAll() {
        ServiceConfig.getInstance().flushAll();
    }

    public static void setKeyValue(String key, String value) {
        ServiceConfig.getInstance().setKeyValue(key, value);
    }

    public static void trackWithCode(int code) {
        trackWithCode(code, null);
    }

    public static void trackWithCode(int code, JSONObject params) {
        ServiceConfig.getInstance().trackWithCode(code, params);
    }

    public static void setCallback(RequestCallback callback) {
        ServiceConfig.getInstance().setCallback(callback);
    }

    public static void setGlobalParamsDefault() {
        setGlobalParams(null);
    }

    public static void trackBatch(List<Integer> eventCodes, int compress, int encrypt, int reportState, int retCode) {
        trackBatchWithParams(eventCodes, compress, encrypt, reportState, retCode, null);
    }

    public static void trackBatchWithParams(List<Integer> eventCodes, int compress, int encrypt, int reportState, int retCode, JSONObject params) throws IllegalArgumentException {
        ServiceConfig.getInstance().trackBatch(eventCodes, compress, encrypt, reportState, retCode, params);
    }

    public static void setAppVersion(String version) {
        ServiceConfig.getInstance().setAppVersion(version);
    }

    public static void setPropertiesDefault() {
        setProperties(null);
    }

    public static ConfigManager getConfigManager() {
        return ConfigManager.getInstance();
    }

    public static void fetchRemote(Context context, String module, RemoteFetchCallback callback) {
        RemoteFetcher.fetch(context, module, callback);
    }

    public static void setAsyncListener(SdkListener listener) {
        ServiceConfig.getInstance().setAsyncListener(listener);
    }

    @Deprecated
    public static void registerHandler(Context context, SdkHandler handler) {
        HandlerRegistry.register(context, handler);
    }

    @Deprecated
    public static void registerHandlers(Context context, List<SdkHandler> handlerList) {
        HandlerRegistry.registerAll(context, handlerList);
    }

    public static String getUserId() {
        return ServiceConfig.getInstance().getUserId();
    }

    public static void sendRequestAsync(Context context, String url, String httpMethod, JSONObject params, RequestCallback callback) {
        ServiceConfig.getInstance().sendRequestAsync(context, url, httpMethod, params, callback);
    }

    public static void setUserPropertiesDefault() {
        setUserProperties(null);
    }

    public static void setDefaultProfile() {
        setSuperProperties(null);
    }

    public static void setUserProperties(JSONObject properties) {
        ServiceConfig.getInstance().setUserProperties(properties);
    }
}
