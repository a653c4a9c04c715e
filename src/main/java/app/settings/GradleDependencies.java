package app.settings;

/**
 * build.gradle 的 dependencies 部分。
 */
public final class GradleDependencies {

    /** Gradle 依赖声明的文本行 */
    public static final String[] DEPENDENCIES = {

        "    implementation fileTree(include: ['*.jar', '*.aar'], dir: 'libs')",
        "    implementation 'androidx.appcompat:appcompat:1.2.0'",
        "    implementation 'androidx.constraintlayout:constraintlayout:2.0.4'",

        "    implementation 'com.jakewharton:butterknife:10.2.3'",
        "    implementation 'com.blankj:utilcode:1.29.0'",
        "    implementation 'com.gyf.immersionbar:immersionbar:3.0.0'",
        "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
        "    implementation 'me.imid.swipebacklayout.lib:library:1.1.0'",
        "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
        "    implementation 'com.android.support:multidex:1.0.3'",
        "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.8.6'",
        "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:v3.0.1'",
        "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.3'",
        "    implementation 'com.romandanylyk:pageindicatorview:1.0.3'",
        "    implementation 'com.yanzhenjie.recyclerview:x:1.3.2'",
        "    implementation 'com.hackooo.www.lib:waveview:0.1.0'",
        "    implementation 'com.github.PhilJay:MPAndroidChart:v3.1.0'",
        "    implementation 'com.github.zyyoona7:wheelview:1.0.5'",
        "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
        "    implementation 'jp.wasabeef:glide-transformations:4.1.0'",
        "    implementation 'com.tencent.bugly:crashreport:3.4.4'",
        "    implementation 'com.tencent.bugly:nativecrashreport:3.9.2'",
        "    implementation  'com.umeng.umsdk:common:9.4.2'// 必选",
        "    implementation  'com.umeng.umsdk:asms:1.4.0'// 必选",
        "    implementation 'com.ms:Banner-androidx:2.3.17'",
        "    implementation 'org.greenrobot:eventbus:3.2.0'",
        "    implementation 'cn.jiguang.sdk:janalytics:2.1.3' // 此处以JAnalytics 2.1.0 版本为例。",
        "    implementation 'cn.jiguang.sdk:jcore:2.9.0' // 此处以JCore 1.2.6 版本为例。",
        "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",
        "    implementation 'pl.droidsonroids.gif:android-gif-drawable:1.2.19'",
        "    implementation 'com.pnikosis:materialish-progress:1.7'",
        "    implementation 'com.airbnb.android:lottie:3.6.1'",

    };
}
