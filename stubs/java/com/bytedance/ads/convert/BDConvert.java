// Stand-in for the ad attribution SDK's BDConvert (com.bytedance.ads.convert), which no registry
// serves: only the members the app calls, plus getters so a test can see the initialisation.
package com.bytedance.ads.convert;

import android.app.Application;

import com.bytedance.ads.convert.config.BDConvertConfig;

public class BDConvert {

  public static final BDConvert INSTANCE = new BDConvert();

  private Application application;

  private BDConvertConfig config;

  private BDConvert() {
  }

  public void init(Application application, BDConvertConfig config) {
    this.application = application;
    this.config = config;
  }

  public Application getApplication() {
    return application;
  }

  public BDConvertConfig getConfig() {
    return config;
  }
}
