/*
 * Fixed contract statuses. Each subclass passes a display name and a description to the
 * constructor, and nome() and descricao() read them back unchanged.
 */
package app.billing.data

/**
 * A contract's status: its name and what it means for the customer's connection.
 */
abstract class ContratoStatus(private val nome: String, private val descricao: String) {
    fun nome(): String = nome

    fun descricao(): String = descricao
}

class StatusAtivo : ContratoStatus("Ativo", "Contrato ativo")

class StatusBloqueado : ContratoStatus("Bloqueado", "Contrato bloqueado por falta de pagamento")

class StatusCancelado : ContratoStatus("Cancelado", "Contrato cancelado")

/**
 * Shares the name "Cancelado" with StatusCancelado, so only descricao tells the two apart.
 */
class StatusCancelado2 : ContratoStatus("Cancelado", "Contrato cancelado a pedido do cliente")

class StatusInstalacao : ContratoStatus("Em instalação", "Contrato aguardando instalação")

class StatusDesconhecido : ContratoStatus("Desconhecido", "Status do contrato desconhecido")
