/*
 * Stand-in for LogUtil of the maker's shared util library (com.atguigu.mock.util), which no
 * package registry serves: only the member this project calls.
 */
package com.atguigu.mock.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtil {

    // logback.xml sends this logger alone to log/app.log, one line a message.
    private static final Logger logger = LoggerFactory.getLogger(LogUtil.class);

    public static void log(String line) {
        logger.info(line);
    }
}
