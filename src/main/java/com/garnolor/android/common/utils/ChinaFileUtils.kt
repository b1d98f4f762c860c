/*
 * Copies an InputStream into a named file inside a directory. It creates the directory if needed
 * and deletes any file already there first. One lazily created instance is shared through the
 * companion object.
 */
package com.garnolor.android.common.utils

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import unnamed.LogTags
import unnamed.Logger

class ChinaFileUtils private constructor() {

    fun writeStreamToFile(inputStream: InputStream, fileDir: String, fileName: String): File {
        val directory = File(fileDir).also {
            if (!it.exists()) it.mkdirs()
        }
        val file = File(fileDir, fileName).also {
            if (it.exists()) {
                it.delete()
            }
        }
        try {
            val fos = FileOutputStream(file)
            val bytes = ByteArray(1024)
            // Each pass reads up to 1024 bytes and writes only count bytes, so a final 300-byte
            // chunk writes 300; read returns -1 at end of stream, which ends the loop.
            do {
                val count = inputStream.read(bytes)
                if (count == -1) break
                fos.write(bytes, 0, count)
            } while (true)
            inputStream.close()
            fos.close()
        } catch (e: Exception) {
            Logger.error(LogTags.tagOf(this), e.toString())
        }
        return file
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ChinaFileUtils()
        }
    }
}
