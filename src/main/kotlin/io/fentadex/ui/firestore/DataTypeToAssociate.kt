package io.fentadex.ui.firestore

import io.fentadex.model.datatype.DataType

sealed interface DataTypeToAssociate {
    /** A new data type named after the collection. */
    data object CreateNewDataType : DataTypeToAssociate

    data class ExistingDataType(val dataType: DataType) : DataTypeToAssociate
}
