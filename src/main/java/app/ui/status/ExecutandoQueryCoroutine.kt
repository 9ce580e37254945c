/*
 * Forwards page and status unchanged to tecnicoWeb.getExecutando and returns its result.
 */
package app.ui.status

class ExecutandoQueryCoroutine(
    private val viewModel: StatusViewModel,
    private val page: Int,
    private val status: String
) {
    suspend operator fun invoke() = viewModel.tecnicoWeb.getExecutando(page, status)
}
