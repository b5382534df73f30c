/*
 * Lazily creates and caches one security module per kind. A single shared lock guards both the
 * registry singleton and module creation. getCryptoModule goes through getOrCreateModule, then
 * filters the result by status and type.
 */
package com.alipay.alipaysecuritysdk.modules.control;

import android.content.Context;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// 安全模块注册表 - 统一管理各类安全模块的实例访问
public final class SecurityModuleRegistry {
    // 模块类型枚举
    public enum ModuleKind {
        CRYPTO,      // 密码学模块
        ML,          // 机器学习安全模块
        GENERIC      // 通用安全模块
    }

    // 单例实例
    public static volatile SecurityModuleRegistry instance;
    public static final Object lock = new Object();

    // 支持的模块类型集合
    public final Set<ModuleKind> supportedTypes = new HashSet<ModuleKind>();

    // 模块实例缓存表 - 线程安全
    public final Map<ModuleKind, SecurityModule> moduleCache = new ConcurrentHashMap<ModuleKind, SecurityModule>();

    // Android 运行上下文
    public Context context = null;

    // 初始化注册表 - 注册支持的模块类型
    public SecurityModuleRegistry() {
        // 一次性注册所有支持的模块类型
        supportedTypes.add(ModuleKind.CRYPTO);
        supportedTypes.add(ModuleKind.ML);
        supportedTypes.add(ModuleKind.GENERIC);
    }

    // 获取Registry的初始化实例 - 懒加载单例模式
    public static SecurityModuleRegistry getInstance() {
        // Synchronizes on every call instead of checking first, so each access takes the lock.
        synchronized (lock) {
            if (instance == null) {
                instance = new SecurityModuleRegistry();
            }
        }
        return instance;
    }

    // 获取密码学模块 - 状态非0或类型不符时返回null
    public final CryptoEngine getCryptoModule() {
        // Returns null when the module reports a status other than 0 or is not a CryptoEngine. The
        // cached instance stays in place, so a later call checks it again.
        SecurityModule result = getOrCreateModule(ModuleKind.CRYPTO);
        if (result != null && result.status() != 0) {
            result = null;
        }

        // 类型检查并转换
        if (result != null && result instanceof CryptoEngine) {
            return (CryptoEngine) result;
        }
        return null;
    }

    // 获取或创建指定类型的模块实例
    private SecurityModule getOrCreateModule(final ModuleKind kind) {
        // 第一次检查，避免不必要的同步
        if (moduleCache.get(kind) == null) {
            // getInstance uses the same static lock, so module creation and singleton creation
            // never overlap.
            synchronized (lock) {
                // 第二次检查，确保线程安全
                if (moduleCache.get(kind) == null) {
                    // 直接使用switch语句创建对应的模块实例
                    SecurityModule module = null;
                    switch (kind) {
                        case CRYPTO:
                            module = new CryptoModule();
                            break;
                        case ML:
                            module = new MlModule();
                            break;
                        case GENERIC:
                            module = new GenericModule();
                            break;
                    }
                    // Each kind is created once, and later calls read the cached object.
                    moduleCache.put(kind, module);
                }
            }
        }

        // 返回缓存中的模块实例
        return moduleCache.get(kind);
    }
}
