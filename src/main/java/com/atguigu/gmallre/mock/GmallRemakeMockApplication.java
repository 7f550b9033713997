/*
 * Runs one of two mock jobs chosen from the command line. With no arguments it starts the Spring
 * context and runs UserMockTask's mainTask from it. When the first argument is "test", it builds a
 * TestMockTask directly, without Spring, and passes it a mock count and a date. Any other first
 * argument does nothing.
 */
package com.atguigu.gmallre.mock;

import com.atguigu.gmallre.mock.task.TestMockTask;
import com.atguigu.gmallre.mock.task.UserMockTask;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Registers the MyBatis mapper interfaces in this package as beans, which the Spring path needs.
 */
@MapperScan(basePackages ="com.atguigu.gmallre.mock.mapper")
@SpringBootApplication
public class GmallRemakeMockApplication {

	public static void main(String[] args) {

		/**
		 * 选择模拟 正式环境还是测试环境
		 */
		if(args!=null&&args.length>0){
			String mode = args[0];
			if(mode.equals("test")) {
				Long mockNum=1000L;
				String dt=null;
				if(args.length>1&&args[1]!=null){
					// The optional second argument replaces the default count of 1000; a
					// non-numeric value makes Long.valueOf throw NumberFormatException.
					mockNum = Long.valueOf(args[1]);
				}
				if(args.length>2&&args[2]!=null){
					dt  = args[2];
				}
				TestMockTask mockTask = new TestMockTask();
				mockTask.mock(mockNum, dt);
			}
		}else {
			// Only this branch boots Spring, so UserMockTask is fetched as a bean with its
			// dependencies injected.
			ConfigurableApplicationContext context = SpringApplication.run(GmallRemakeMockApplication.class, args);
			UserMockTask mockTask = context.getBean(UserMockTask.class);
			mockTask.mainTask();
		}
	}

}
