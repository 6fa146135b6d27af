package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

public final class VendorPackageResolver implements IdProvider {
    public static final LazyValue<Boolean> installedCheck = new LazyValue() {
        @Override
        public Object compute(Object[] params) {
            Context context = (Context) params[0];
            return PackageUtils.isPackageInstalled(context, StringDecoder.decode(""))
                    || PackageUtils.isPackageInstalled(context, StringDecoder.decode(""))
                    || PackageUtils.isPackageInstalled(context, StringDecoder.decode(""))
                    ;
        }
    };
    public String packageName;

    @Override
    public String getName() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean resolvePackage(Context context) {
        if (null == context) {
            return false;
        }
        if (PackageUtils.isPackageInstalled(context, StringDecoder.decode(""))) {
            packageName = StringDecoder.decode("");
        } else if (PackageUtils.isPackageInstalled(context, StringDecoder.decode(""))) {
            packageName = StringDecoder.decode("");
        } else {
            packageName = StringDecoder.decode("");
            return PackageUtils.isPackageInstalled(context, packageName);
        }
        return true;
    }

    public static boolean isInstalled(Context context) {
        if (null == context) {
            return false;
        }
        return installedCheck.get(context);
    }

    @Nullable
    @WorkerThread
    @Override
    public IdProvider.Result queryId(@NonNull Context context) {
        ResultInfo resultInfo = new ResultInfo();
        Pair<String, Boolean> pushIdAndLimit = null;
        long version = 0;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            try {
                String nProviderAuthToken = Settings.Global.getString(context.getContentResolver(), StringDecoder.decode(""));
                String nProviderAuthType = Settings.Global.getString(context.getContentResolver(), StringDecoder.decode(""));
                if (!TextUtils.isEmpty(nProviderAuthToken)) {
                    pushIdAndLimit = new Pair<String, Boolean>(nProviderAuthToken, Boolean.parseBoolean(nProviderAuthType));
                    resultInfo.version = 202003021704L;
                    resultInfo.id = pushIdAndLimit.first;
                    resultInfo.limited = pushIdAndLimit.second;
                    return resultInfo;
                }
            } catch (Throwable e) {
                LogProvider.get().log(1, StringDecoder.decode(""), e);
            }
        }
        if (!TextUtils.isEmpty(packageName)) {
            Intent intent = new Intent(StringDecoder.decode(""))
                    .setPackage(packageName);

            BoundServiceCall<Pair<String, Boolean>> connection =
                    new BoundServiceCall<Pair<String, Boolean>>(context, intent,
                            new IdServiceHandler(this));
            pushIdAndLimit = connection.execute();
        }
        if (null != pushIdAndLimit) {
            resultInfo.id = pushIdAndLimit.first;
            resultInfo.limited = pushIdAndLimit.second;
            try {
                PackageInfo info = PackageUtils.getPackageInfo(context, packageName, 0);
                if (null != info) {
                    version = info.versionCode;
                }
            } catch (Throwable e) {
                LogProvider.get().log(1, StringDecoder.decode(""), e);
            }
            resultInfo.version = version;
        }
        return resultInfo;
    }


    public static class ResultInfo extends IdProvider.Result {
        public long version = 0;
    }
}
