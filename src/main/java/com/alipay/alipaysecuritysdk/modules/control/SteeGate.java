/*
 * Decides whether a STEE feature may be used, based on the stee_control_config switch. The open
 * flag must be nonzero, and the feature's numeric value must be absent from disable_list.
 */
package com.alipay.alipaysecuritysdk.modules.control;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;

// STEE功能门控 - 控制对STEE安全功能的访问权限
public final class SteeGate {
    // STEE功能枚举 - 定义可控制的STEE安全功能类型
    public enum SteeFeature {
        // 基础STEE功能
        STEE_INIT(1),                    // STEE初始化功能
        STEE_GET_CRYPTO_COMM(2),         // 获取加密通信功能

        // 加密算法相关功能 (3-7)
        STEE_AES_128(3),                 // AES-128加密功能
        STEE_AES_192(4),                 // AES-192加密功能
        STEE_AES_256(5),                 // AES-256加密功能
        STEE_SM4(6),                     // SM4加密功能
        STEE_RC4(7),                     // RC4加密功能

        // 数据保护功能
        STEE_STATIC_ENCRYPT(8),          // 静态加密功能
        STEE_UNCOPY(9),                  // 防拷贝功能
        STEE_SFAE_ENCRYPT(10),           // SFAE加密
        STEE_AI_PROTECT(11),             // AI保护
        STEE_WB_CRYPTO(12),              // 白盒加密
        STEE_EXTRA_DATA(13),             // 额外数据
        STEE_AI_DTX_PROTECT(14),         // AI DTX保护
        STEE_AI_DTX_PROTECT_API(15),     // AI DTX保护API

        // TTM相关功能 (20-25)
        STEE_TTM_INIT(20),               // TTM初始化
        STEE_TTM_TRUST_SIGN(21),         // TTM信任签名
        STEE_TTM_DYNAMIC_CRYPTO(22),     // TTM动态加密
        STEE_TTM_SAFE_OTP(23),           // TTM一次性密码
        STEE_TTM_EVELOPE_CRYPTO(24),     // TTM信封加密
        STEE_VM_OTP(25),                 // VM一次性密码
        ;

        // 功能值
        public int value;

        // 构造函数
        SteeFeature(int value) {
            this.value = value;
        }
    }

    // 检查指定STEE功能是否启用
    public static boolean isSteeEnabled(SteeFeature feature) {
        // Any failure, such as a missing config string or a missing disable_list, throws inside
        // the try and yields false.
        try {
            // 检查STEE控制配置总开关
            if (GlobalConfig.getGlobalSwitch("stee_control_config", "open", Integer.valueOf(0)).intValue() == 0) {
                return false;
            }

            // 解析STEE控制配置JSON
            String conf = GlobalConfig.getGlobalSwitch("stee_control_config");
            JSONObject sc = JSONObject.parseObject(conf);

            // 获取禁用列表并检查当前功能是否被禁用
            JSONArray disableList = sc.getJSONArray("disable_list");
            // Compares the feature's int value, boxed to Integer, against the array elements. For
            // example, a disable_list containing 6 blocks STEE_SM4.
            if (disableList.contains(feature.value)) {
                return false;
            }

        } catch (Throwable ignore) {
            // 异常时返回false（保守策略）
            return false;
        }
        return true;
    }
}
