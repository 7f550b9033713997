package com.atguigu.gmallre.mock.bean;

import lombok.Data;

/**
 * A province (base_province); its id is the area id of the logs' common block.
 */
@Data
public class BaseProvince {
    /**
     * Not in ClearService's table list, so clearing business data keeps it.
     */
    private Long id;
    private String name;
}
