CREATE TABLE IF NOT EXISTS sku_info (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    sku_name VARCHAR(200),
    price DECIMAL(16, 2)
);
CREATE TABLE IF NOT EXISTS user_info (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    name VARCHAR(50),
    phone_num VARCHAR(20)
);
CREATE TABLE IF NOT EXISTS base_province (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    name VARCHAR(20)
);
CREATE TABLE IF NOT EXISTS activity_info (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    activity_type VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS activity_rule (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    activity_id BIGINT,
    condition_amount DECIMAL(16, 2),
    condition_num BIGINT,
    benefit_amount DECIMAL(16, 2),
    benefit_discount DECIMAL(10, 2)
);
CREATE TABLE IF NOT EXISTS coupon_info (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    coupon_type VARCHAR(10),
    condition_amount DECIMAL(16, 2),
    condition_num BIGINT,
    benefit_amount DECIMAL(16, 2),
    benefit_discount DECIMAL(10, 2)
);
CREATE TABLE IF NOT EXISTS coupon_use (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    coupon_id BIGINT,
    user_id BIGINT,
    order_id BIGINT,
    coupon_status VARCHAR(10),
    get_time DATETIME,
    using_time DATETIME,
    used_time DATETIME,
    expire_time DATETIME,
    create_time DATETIME,
    operate_time DATETIME
);
CREATE TABLE IF NOT EXISTS cart_info (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_id BIGINT,
    sku_id BIGINT,
    sku_name VARCHAR(200),
    cart_price DECIMAL(16, 2),
    sku_num BIGINT,
    is_ordered INT,
    order_time DATETIME
);
CREATE TABLE IF NOT EXISTS order_info (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    consignee VARCHAR(100),
    consignee_tel VARCHAR(20),
    user_id BIGINT,
    trade_body TEXT,
    create_time DATETIME,
    refundable_time DATETIME,
    order_status VARCHAR(20),
    payment_way VARCHAR(20),
    out_trade_no VARCHAR(50),
    province_id INT,
    original_total_amount DECIMAL(16, 2),
    activity_reduce_amount DECIMAL(16, 2),
    coupon_reduce_amount DECIMAL(16, 2),
    total_amount DECIMAL(16, 2)
);
CREATE TABLE IF NOT EXISTS order_detail (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    order_id BIGINT,
    sku_id BIGINT,
    sku_name VARCHAR(200),
    order_price DECIMAL(16, 2),
    sku_num BIGINT,
    create_time DATETIME,
    split_total_amount DECIMAL(16, 2),
    split_activity_amount DECIMAL(16, 2),
    split_coupon_amount DECIMAL(16, 2)
);
CREATE TABLE IF NOT EXISTS order_status_log (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    order_id BIGINT,
    order_status VARCHAR(20),
    operate_time DATETIME
);
CREATE TABLE IF NOT EXISTS order_detail_activity (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    order_id BIGINT,
    order_detail_id BIGINT,
    activity_id BIGINT,
    activity_rule_id BIGINT,
    sku_id BIGINT,
    create_time DATETIME
);
CREATE TABLE IF NOT EXISTS order_detail_coupon (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    order_id BIGINT,
    order_detail_id BIGINT,
    coupon_id BIGINT,
    coupon_use_id BIGINT,
    sku_id BIGINT,
    create_time DATETIME
);
