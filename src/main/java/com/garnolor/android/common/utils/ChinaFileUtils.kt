package com.garnolor.android.common.utils

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import unnamed.LogTags
import unnamed.Logger

class ChinaFileUtils private constructor() {

    fun writeStreamToFile(inputString: InputStream, fileDir: String, fileName: String): File {
        val file = File(fileDir).also {
            if (!it.exists()) it.mkdirs()
        }
        // Any existing file of that name is deleted first, so no old contents remain in the copy.
        val file2 = File(fileDir, fileName).also {
            if (it.exists()) {
                it.delete()
            }
        }
        try {
            val fos = FileOutputStream(file2)
            val bytes = ByteArray(1024)
            do {
                val temp = inputString.read(bytes)
                if (temp == -1) break
                fos.write(bytes, 0, temp)
            } while (true)
            inputString.close()
            fos.close()
        } catch (e: Exception) {
            // Failures are only logged, and the file below is still returned, possibly partial or
            // missing.
            Logger.error(LogTags.tagOf(this), e.toString())
        }
        return file2
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ChinaFileUtils()
        }
    }
}
