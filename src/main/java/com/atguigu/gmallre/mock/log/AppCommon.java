package com.atguigu.gmallre.mock.log;

import com.atguigu.mock.util.RandomNum;
import lombok.Data;

/**
 * The common block of one session's logs: device, channel, area and, after login, the user id.
 */
@Data
public class AppCommon {
    String mid;
    String uid;
    String vc;
    String ch;
    String os;
    String ar;
    String md;
    String ba;
    String is_new;

    private static final String[] CHANNELS = {"xiaomi", "huawei", "oppo", "vivo", "Appstore"};
    private static final String[] BRANDS = {"Xiaomi", "Huawei", "OPPO", "vivo", "iPhone"};

    /**
     * A new random common block; ar is one of the area ids 1 to 5 that base_province holds.
     */
    public static AppCommon build() {
        AppCommon appCommon = new AppCommon();
        // Only 1000 device ids, so sessions can share one.
        appCommon.setMid("mid_" + RandomNum.getRandInt(1, 1000));
        appCommon.setUid("");
        appCommon.setVc("v2.1." + RandomNum.getRandInt(100, 150));
        // One index picks channel, brand and model together so they match, and only the last,
        // iPhone, gets iOS. E.g. 4 gives Appstore, iPhone, iOS.
        int device = RandomNum.getRandInt(0, BRANDS.length - 1);
        appCommon.setCh(CHANNELS[device]);
        appCommon.setBa(BRANDS[device]);
        appCommon.setMd(BRANDS[device] + " " + RandomNum.getRandInt(8, 14));
        appCommon.setOs(device == BRANDS.length - 1 ? "iOS 16." + RandomNum.getRandInt(0, 5) : "Android 13." + RandomNum.getRandInt(0, 2));
        appCommon.setAr(String.valueOf(RandomNum.getRandInt(1, 5)));
        appCommon.setIs_new(String.valueOf(RandomNum.getRandInt(0, 1)));
        return appCommon;
    }
}
