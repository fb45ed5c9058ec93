package com.welmerix.constants;

/**
 * token 类型
 */
public enum ConstantTokenType {
    // 个人 token
    PERSONAL_TOKEN,
    // 员工 token
    EMPLOYEE_TOKEN,
    // 企业 token
    ENTERPRISE_TOKEN
}
