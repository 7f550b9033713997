/*
 * Holds the launch block of a log. Each @Builder.Default initializer runs on every build, so every
 * AppStart.builder().build() draws a fresh entry, ad id, ad time and loading time, unless a value
 * is set on the builder.
 */
package com.atguigu.gmallre.mock.log;

import com.atguigu.mock.util.RandomNum;
import lombok.Builder;
import lombok.Data;

/**
 * The start block of an app launch, drawn when built.
 */
@Data
@Builder
public class AppStart {
    private static final String[] ENTRIES = {"icon", "notice", "install"};

    @Builder.Default
    String entry = ENTRIES[RandomNum.getRandInt(0, ENTRIES.length - 1)];
    @Builder.Default
    Long open_ad_id = (long) RandomNum.getRandInt(1, 20);
    @Builder.Default
    Integer open_ad_ms = RandomNum.getRandInt(1000, 10000);
    @Builder.Default
    Integer loading_time = RandomNum.getRandInt(1000, 20000);
}
