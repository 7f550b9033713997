INSERT IGNORE INTO sku_info (id, sku_name, price) VALUES
    (1, '小米手机 8GB+128GB', 1999.00),
    (2, '华为蓝牙耳机', 399.00),
    (3, '联想笔记本电脑', 5499.00),
    (4, '金龙鱼食用油 5L', 89.00),
    (5, '索芙特洗面奶', 49.00);

INSERT IGNORE INTO base_province (id, name) VALUES
    (1, '北京'), (2, '天津'), (3, '山西'), (4, '内蒙古'), (5, '河北');

-- 3101: amount off over an amount; 3102: discount over a count; 3103: discount
INSERT IGNORE INTO activity_info (id, activity_type) VALUES (1, '3101'), (2, '3102'), (3, '3103');
INSERT IGNORE INTO activity_rule (id, activity_id, condition_amount, condition_num, benefit_amount, benefit_discount) VALUES
    (1, 1, 500.00, NULL, 50.00, NULL),
    (2, 1, 2000.00, NULL, 300.00, NULL),
    (3, 2, NULL, 2, NULL, 9.00),
    (4, 3, NULL, NULL, NULL, 9.50);

-- 3201: amount off over an amount; 3202: discount over a count; 3203: cash
INSERT IGNORE INTO coupon_info (id, coupon_type, condition_amount, condition_num, benefit_amount, benefit_discount) VALUES
    (1, '3201', 300.00, NULL, 40.00, NULL),
    (2, '3202', NULL, 3, NULL, 8.50),
    (3, '3203', NULL, NULL, 10.00, NULL);
