/*
 * Returns whatever tecnicoWeb.getList returns for this view model.
 */
package app.ui.status

class ServicesLoadCoroutine(
    private val viewModel: StatusViewModel
) {
    suspend operator fun invoke() = viewModel.tecnicoWeb.getList()
}
