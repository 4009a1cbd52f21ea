/*
 * Queues pre-attribution steps as Boolean suppliers and runs them in insertion order on run(),
 * doing nothing below Android N and ignoring each step's result. injectionFuseOceanengine sets
 * attributionWayEnum to FUSE and queues a step that posts BDConvert initialization to the main
 * thread, so ContextLocal must hold an Application context by the time that post runs. The list is
 * never cleared, so a second run repeats every step.
 */
package com.evtelin.connect.register;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.evtelin.connect.cache.ContextLocal;
import com.evtelin.connect.enums.AttributionParamWayEnum;
import com.evtelin.connect.util.ConnectLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class AttributionAccurateBeforeRegister {

  /**
   * Unwraps ContextWrapper layers recursively until an Activity appears; throws if the chain ends
   * without one.
   */
  private static Activity getActivityFromContext(Context context) {
    if (context instanceof Activity) {
      return (Activity) context;
    } else if (context instanceof ContextWrapper) {
      return getActivityFromContext(((ContextWrapper) context).getBaseContext());
    }
    throw new RuntimeException("according to content get activity abnormal");
  }

  private static final List<Supplier<Boolean>> ASSEMBLY_LINE = new ArrayList<>();

  public static AttributionParamWayEnum attributionWayEnum = AttributionParamWayEnum.LOCAL;

  public static void injectionCustom(Supplier<Boolean> supplier) {
    ASSEMBLY_LINE.add(supplier);
  }

  public static void injectionFuseOceanengine() {
    attributionWayEnum = AttributionParamWayEnum.FUSE;
    ASSEMBLY_LINE.add(() -> {
      try {
        // TRUE only means the task was queued; exceptions inside the posted block, such as a
        // failed Application cast, are not caught by this try.
        new Handler(Looper.getMainLooper()).post(() -> {
          Context context = ContextLocal.getContext();
          BDConvertConfig config = new BDConvertConfig();
          config.setEnableLog(false);
          BDConvert.INSTANCE.init((Application) context, config);
        });
        return Boolean.TRUE;
      } catch (Exception exception) {
        ConnectLogUtil.output(exception, "attribution pre processing execution failed");
      }
      return Boolean.FALSE;
    });
  }

  public static void run() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      return;
    }
    for (Supplier<Boolean> supplier : ASSEMBLY_LINE) {
      supplier.get();
    }
  }
}
