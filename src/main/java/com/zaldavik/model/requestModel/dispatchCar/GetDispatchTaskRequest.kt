/*
 * Holds the id of a single dispatch task to fetch.
 */
package com.zaldavik.model.requestModel.dispatchCar

data class GetDispatchTaskRequest (var taskId:String)
