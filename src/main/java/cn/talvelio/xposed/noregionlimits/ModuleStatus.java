/*
 * Exposes module status through the singleton INSTANCE, where each getter reads a Kotlin Lazy that
 * computes its value once on first access and then caches it. The shown sources return fixed
 * values: false, -1 and "unknown".
 */
package cn.talvelio.xposed.noregionlimits;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ModuleStatus {
    public static final Status INSTANCE = new Status();

    public static final class Status {

        private Status() {}

        public final boolean getModuleEnabled() {
            return moduleEnabledDelegate.getValue();
        }

        public final int getApiLevel() {
            return apiLevelDelegate.getValue();
        }

        public final String getExecutorName() {
            return executorNameDelegate.getValue();
        }

        private boolean isModuleEnabled() {
            return false;
        }

        private int getXposedVersion() {
            return -1;
        }

        private String getBridgeName() {
            return "unknown";
        }
    }

    /**
     * These run after INSTANCE is set, because static fields initialize in textual order, so the
     * method references bind to a non-null receiver.
     */
    private static final Lazy<Boolean> moduleEnabledDelegate = LazyKt.lazy(INSTANCE::isModuleEnabled);
    private static final Lazy<Integer> apiLevelDelegate = LazyKt.lazy(INSTANCE::getXposedVersion);
    private static final Lazy<String> executorNameDelegate = LazyKt.lazy(INSTANCE::getBridgeName);
}
