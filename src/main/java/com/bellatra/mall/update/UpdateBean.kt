/*
 * Holds the fields of an app update description; every field has a default, so it can be built
 * empty.
 */
package com.bellatra.mall.update

data class UpdateBean(
    var isNewVersion: Boolean = false,
    var md5: String = "",
    var apkFileUrl: String = "",
    var appSize: String = "",
    var isForce: Boolean = false,
    var updateLog: String = "",
    var newVersion: String = ""
)
