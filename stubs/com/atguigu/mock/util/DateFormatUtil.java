/*
 * Stand-in for DateFormatUtil of the maker's shared util library (com.atguigu.mock.util), which no
 * package registry serves: only the member this project calls.
 */
package com.atguigu.mock.util;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;

public class DateFormatUtil {

    /**
     * The day dt (yyyy-MM-dd) at the current time of day.
     */
    public static Date getDtWithCurTime(String dt) {
        return Date.from(LocalDate.parse(dt).atTime(LocalTime.now()).atZone(ZoneId.systemDefault()).toInstant());
    }
}
