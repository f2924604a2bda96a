/*
 * Specializes the offline asset adapter for single-file SDK assets, reading the file name once at
 * construction and returning it as the label.
 */
package app.offlinevideo.adapter

import com.privoza.delta.common.JsonConverter
import com.privoza.delta.offlinevideo.OfflineAssetInfo
import com.briridor.virtuososdk.client.IFile

/**
 * Adapter for [IFile]
 */
internal class FileAssetAdapter(fileAsset: IFile, parser: JsonConverter) :
    OfflineAssetAdapter(fileAsset, parser), OfflineAssetInfo {
    private val filePath = (asset as IFile).G1()
    private val fileName = (asset as IFile).q()
    override val label: String
        get() = fileName
}
