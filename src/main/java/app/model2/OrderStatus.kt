/*
 * Order states whose exact lower-camel spellings are what valueOf accepts.
 */
package app.model2

enum class OrderStatus {
    received,
    dispatched,
    atRestaurant,
    enRoute,
    completed,
    cancelled
}
