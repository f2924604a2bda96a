package player.datasource

import java.io.IOException

import of0.b0_2
import of0.q_2

class DataSourceException : b0_2.d_2 {
    /**
     * Overloads without a message pass an empty string; overloads without a cause pass a new,
     * empty IOException.
     */
    constructor(cause: IOException, dataSpec: q_2, type: Int) : this("", cause, dataSpec, type)
    constructor(message: String, cause: IOException, dataSpec: q_2, type: Int) : super(message, cause, dataSpec, type)
    constructor(dataSpec: q_2, type: Int) : this("", IOException(), dataSpec, type)
    constructor(message: String, dataSpec: q_2, type: Int) : this(message, IOException(), dataSpec, type)
}
