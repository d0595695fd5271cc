package com.bravalio.susong.permissions;

/**
 * Package-private, so only code in the permissions package can use these states.
 */
enum Permissions {
    // 授权成功
    GRANTED,
    // 授权失败
    DENIED,
    // 未获取到权限信息
    NOT_FOUND
}
