/*
 * Extends the base Asset with file-specific fields, reading the MIME type and path once from the
 * wrapped SDK file at construction.
 */
package com.privoza.delta.briridor.impl

import com.privoza.delta.common.JsonParser
import com.briridor.virtuososdk.client.IFile

internal class FileAsset(fileAsset: IFile, parser: JsonParser) : Asset(fileAsset, parser), com.privoza.delta.offlinevideo.FileAsset {

    override val expectedMimeType: String? = (asset as IFile).expectedMimeType
    override val filePath: String? = (asset as IFile).filePath
}
