/*
 * Maps one XmlNode to an AutoEmailSetting: EmailType becomes the type number, and EmailOn,
 * AlwaysSend and SendStudioMode set the enabled, always-send and studio-mode flags.
 */
package com.galrelor.mbbizsdk.api.parsers

import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.models.soap.AutoEmailSetting

fun AutoEmailSetting(item: XmlNode): AutoEmailSetting {
    val autoEmailSetting = AutoEmailSetting()
    autoEmailSetting.emailType = item.getInt("EmailType")
    autoEmailSetting.enabled = item.getBoolean("EmailOn")
    autoEmailSetting.alwaysSend = item.getBoolean("AlwaysSend")
    autoEmailSetting.sendInStudioMode = item.getBoolean("SendStudioMode")
    return autoEmailSetting
}
