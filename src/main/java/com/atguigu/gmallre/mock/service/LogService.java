/*
 * Serializes a log object to one JSON string with fastjson and hands it to LogUtil. With
 * fastjson's default settings, null fields are left out of the output.
 */
package com.atguigu.gmallre.mock.service;

import com.alibaba.fastjson.JSON;
import com.atguigu.gmallre.mock.log.AppMain;
import com.atguigu.mock.util.LogUtil;
import org.springframework.stereotype.Service;

@Service
public class LogService {

    /**
     * Writes the log as one JSON line.
     */
    public void doLog(AppMain appMain) {
        LogUtil.log(JSON.toJSONString(appMain));
    }
}
