/*
 * Stand-in for RandomNumString of the maker's shared util library (com.atguigu.mock.util), which
 * no package registry serves: only the member this project calls.
 */
package com.atguigu.mock.util;

import java.util.StringJoiner;

public class RandomNumString {

    /**
     * count random digits, each from "from" to "to", joined by delimiter.
     */
    public static String getRandNumString(int from, int to, int count, String delimiter) {
        StringJoiner joiner = new StringJoiner(delimiter);
        for (int i = 0; i < count; i++) {
            joiner.add(String.valueOf(RandomNum.getRandInt(from, to)));
        }
        return joiner.toString();
    }
}
