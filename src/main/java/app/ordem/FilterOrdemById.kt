/*
 * Loads all orders on the IO dispatcher, keeps the one with the given id and stores it, or any
 * exception, as a Result in mutableResult.
 */
package app.ordem

import com.cytetix.bjnettelecom.model.Ordem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun filterOrdemById(viewModel: OrdemViewModel, ordemId: Int) {
    try {
        val result = withContext(Dispatchers.IO) {
            viewModel.webService.fetchOrdens()
        }
        val filteredOrdens = result.filter { it.id == ordemId }
        // If no order matches, indexing the empty list throws, and the catch below records that as
        // a failure.
        viewModel.mutableResult.value = Result.success(filteredOrdens[0])
    } catch (e: Exception) {
        viewModel.mutableResult.value = Result.failure<Ordem>(e)
    }
}
