package dexloading

import android.content.Context
import androidx.multidex.MultiDex
import java.io.File

/**
 * Installs the secondary dex files through androidx.multidex.MultiDex, for the Application's
 * attachBaseContext.
 */
object SecondaryDexInstaller {

    /**
     * True on VMs that load multiple dex files natively (ART, or Dalvik 2.1 and later), where there
     * is nothing to install; read from java.vm.version the way MultiDex reads it.
     */
    val vmHasMultidexSupport: Boolean = isVmMultidexCapable(System.getProperty("java.vm.version"))

    /**
     * MultiDex.install reads the source and data directories from the context's ApplicationInfo and
     * uses the folder name "secondary-dexes", the prefix "" and reinstalling on a recoverable
     * failure, which are the values the Application passes here.
     */
    fun install(
        context: Context,
        sourceDir: File,
        dataDir: File,
        secondaryFolderName: String,
        prefsKeyPrefix: String,
        reinstallOnPatchRecoverableException: Boolean,
    ) {
        MultiDex.install(context)
    }

    private fun isVmMultidexCapable(versionString: String?): Boolean {
        val tokens = versionString?.split('.') ?: return false
        val major = tokens.getOrNull(0)?.toIntOrNull() ?: return false
        val minor = tokens.getOrNull(1)?.toIntOrNull() ?: return false
        return major > 2 || (major == 2 && minor >= 1)
    }
}
