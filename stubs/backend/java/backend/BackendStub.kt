// stand-in for the app's backend server, which is not available.
// A small HTTP server on loopback with an in-memory state seeded from backend/seed.json; it answers
// the app's calls by computing from the request, and records every request it receives.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class BackendStub(private val port: Int = 0, seedResource: String = "/backend/seed.json") {

    /** One request as received: query and form fields together in [params]. */
    data class Request(
        val method: String,
        val path: String,
        val params: Map<String, String>,
        val cookies: Map<String, String>
    ) {
        val mode: String? get() = params["mode"]
    }

    data class User(val email: String, var password: String, var firstName: String, var lastName: String)

    private class Reply(val status: Int, val body: JsonElement, val cookies: List<String> = emptyList())

    private val seed: JsonObject = Json.parseToJsonElement(
        BackendStub::class.java.getResourceAsStream(seedResource)!!.bufferedReader().use { it.readText() }
    ).jsonObject

    /** Accounts by lower-case email. */
    val users: MutableMap<String, User> = Collections.synchronizedMap(LinkedHashMap())

    /** Signed-in sessions: value of the `id` cookie to the account's email. */
    val sessions: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap())

    /** Orders as the backend stores them (the app's ActiveOrder fields, plus the owner's email in `user`). */
    val orders: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())

    private val received = Collections.synchronizedList(ArrayList<Request>())

    /** Every request received so far, oldest first. */
    val requests: List<Request> get() = synchronized(received) { received.toList() }

    private var server: HttpServer? = null

    /** Saved delivery profiles by lower-case email, each as the app reads it. */
    val deliveryProfiles: MutableMap<String, MutableList<JsonObject>> = Collections.synchronizedMap(LinkedHashMap())

    /** The delivery zones, each with the zip codes it serves. */
    private val zones: List<JsonObject> = seed["zones"]?.jsonArray?.map { it.jsonObject }.orEmpty()

    /** The restaurants, each in one zone. */
    private val restaurants: List<JsonObject> = seed["restaurants"]?.jsonArray?.map { it.jsonObject }.orEmpty()

    init {
        seed["users"]?.jsonArray?.forEach { element ->
            val user = element.jsonObject
            val email = user.string("email")!!
            users[email.lowercase()] = User(
                email, user.string("password")!!, user.string("first_name") ?: "", user.string("last_name") ?: ""
            )
        }
        seed["deliveryProfiles"]?.jsonObject?.forEach { (email, profiles) ->
            deliveryProfiles[email.lowercase()] = profiles.jsonArray.map { it.jsonObject }.toMutableList()
        }
    }

    init {
        seed["orders"]?.jsonArray?.forEach { orders.add(it.jsonObject) }
    }

    /** Starts on loopback and returns the base url, e.g. `http://127.0.0.1:41234`. */
    fun start(): String {
        val loopback = InetAddress.getLoopbackAddress()
        val httpServer = HttpServer.create(InetSocketAddress(loopback, port), 0)
        httpServer.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        httpServer.start()
        server = httpServer
        return "http://${loopback.hostAddress}:${httpServer.address.port}"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val params = LinkedHashMap<String, String>()
        parseForm(exchange.requestURI.rawQuery, params)
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val body = exchange.requestBody.readBytes().toString(StandardCharsets.UTF_8)
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params)
        }
        val cookies = LinkedHashMap<String, String>()
        exchange.requestHeaders["Cookie"].orEmpty()
            .flatMap { it.split(';') }
            .map { it.trim() }
            .filter { it.contains('=') }
            .forEach { cookies[it.substringBefore('=')] = it.substringAfter('=') }
        val request = Request(exchange.requestMethod, exchange.requestURI.path, params, cookies)
        received.add(request)

        val reply = try {
            route(request)
        } catch (e: Exception) {
            Reply(500, errors("server" to (e.message ?: e.toString())))
        }
        val bytes = reply.body.toString().toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        reply.cookies.forEach { exchange.responseHeaders.add("Set-Cookie", it) }
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(request: Request): Reply = when (request.mode) {
        "login" -> login(request)
        "checkUserId" -> checkUser(request)
        "signUp" -> signUp(request)
        "forgotPass" -> forgotPassword(request)
        "getDeliveryProfiles" -> deliveryProfileList(request)
        "addDelivery", "editDelivery" -> saveDeliveryProfile(request)
        "deleteDelivery" -> deleteDeliveryProfile(request)
        "getZone" -> zoneLookup(request)
        "activeOrders" -> activeOrders(request)
        "getRestaurants" -> restaurantList(request)
        "orderTracking" -> orderTracking(request)
        "getMenuItem" -> menuItem(request)
        "getMenu" -> restaurantMenu(request)
        "ajaxAdd" -> addToCart(request)
        "editItem" -> editCartLine(request)
        "checkASAP", "checktime" -> checkDeliveryTime(request)
        null -> if (request.path == "/menu/" && request.params["output"] == "newJSON") legacyMenu(request) else unknown(request)
        else -> cartCall(request) ?: checkoutCall(request) ?: unknown(request)
    }

    private fun unknown(request: Request) =
        Reply(404, errors("mode" to "Unknown request: ${request.method} ${request.path} mode=${request.mode}"))

    /** Answers LoginResponse: the names on success (and a session cookie), an `errors` map otherwise. */
    private fun login(request: Request): Reply {
        val email = request.params["email"].orEmpty().trim()
        val password = request.params["password"].orEmpty()
        val user = users[email.lowercase()]
        if (email.isEmpty() || password.isEmpty()) {
            return Reply(200, errors("login" to "Please enter your email and password."))
        }
        if (user == null || user.password != password) {
            return Reply(200, errors("login" to "The email or password is incorrect."))
        }
        return Reply(
            200,
            buildJsonObject {
                put("first_name", user.firstName)
                put("last_name", user.lastName)
                put("errors", JsonNull)
            },
            listOf(startSession(user.email))
        )
    }

    /** Signs [email] in: a new session, and the `Set-Cookie` value that carries it. */
    private fun startSession(email: String): String {
        val token = UUID.randomUUID().toString()
        sessions[token] = email
        return "id=$token; Path=/; HttpOnly"
    }

    /** Answers ApiResponse: `success` when no account has the email, `errors` when one has. */
    private fun checkUser(request: Request): Reply {
        val email = request.params["email"].orEmpty().trim()
        if (email.isEmpty()) {
            return Reply(200, buildJsonObject {
                put("success", JsonNull)
                put("errors", buildJsonObject { put("email", "Please enter your email.") })
            })
        }
        val exists = users.containsKey(email.lowercase())
        return Reply(200, buildJsonObject {
            if (exists) {
                put("success", JsonNull)
                put("errors", buildJsonObject { put("email", "An account already exists for $email.") })
            } else {
                put("success", buildJsonObject { put("email", email) })
                put("errors", JsonNull)
            }
        })
    }

    /** Answers ApiResponse: creates the account (`success`) and signs it in, or `errors` when the email is taken. */
    private fun signUp(request: Request): Reply {
        val email = request.params["email"].orEmpty().trim()
        if (users.containsKey(email.lowercase())) {
            return Reply(200, buildJsonObject {
                put("success", JsonNull)
                put("errors", buildJsonObject { put("email", "An account already exists for $email.") })
            })
        }
        users[email.lowercase()] = User(
            email, request.params["password"].orEmpty(),
            request.params["first_name"].orEmpty(), request.params["last_name"].orEmpty()
        )
        return Reply(200, buildJsonObject {
            put("success", buildJsonObject { put("email", email) })
            put("errors", JsonNull)
        }, listOf(startSession(email)))
    }

    /** Answers the forgot-password page: the reset mail would go out when an account has the email. */
    private fun forgotPassword(request: Request): Reply {
        val email = request.params["email"].orEmpty().trim()
        return Reply(200, buildJsonObject {
            put("success", buildJsonObject { put("email", email) })
            put("errors", JsonNull)
        })
    }

    /** The signed-in account's email, from the request's `id` cookie; null when no one is signed in. */
    private fun signedIn(request: Request): String? = request.cookies["id"]?.let { sessions[it] }

    /** Answers DeliveryResponse: the signed-in account's saved delivery profiles. */
    private fun deliveryProfileList(request: Request): Reply {
        val email = signedIn(request) ?: return Reply(401, errors("login" to "Please sign in."))
        val profiles = deliveryProfiles[email.lowercase()].orEmpty()
        return Reply(200, buildJsonObject { put("profiles", JsonArray(profiles.toList())) })
    }

    /** The profile fields of an add or edit request, in the form the app reads them back. */
    private val profileFields = listOf("nickname", "street", "unitNo", "city", "state", "zip", "phone", "description", "directions")

    /**
     * Answers ApiResponse<AddDeliveryProfileResponseDTO>: `addDelivery` saves a new profile for the
     * signed-in account (the next free id), `editDelivery` replaces the fields of its profile `id`;
     * the zone is the one serving the zip. `errors` when the street or zip is missing, or no profile
     * has the id.
     */
    private fun saveDeliveryProfile(request: Request): Reply {
        val email = signedIn(request) ?: return Reply(401, errors("login" to "Please sign in."))
        val params = request.params
        if (params["street"].isNullOrBlank() || params["zip"].isNullOrBlank()) {
            return Reply(200, buildJsonObject { put("success", JsonNull); put("errors", buildJsonObject { put("street", "The address is incomplete.") }) })
        }
        val profiles = deliveryProfiles.getOrPut(email.lowercase()) { Collections.synchronizedList(ArrayList()) }
        val zone = zones.firstOrNull { zone -> zone["zips"]?.jsonArray?.any { it.jsonPrimitive.content == params["zip"] } == true }
        val id = if (request.mode == "addDelivery") {
            (deliveryProfiles.values.flatten().maxOfOrNull { it.string("id")!!.toInt() } ?: 0) + 1
        } else {
            params["id"]?.toIntOrNull()?.takeIf { id -> profiles.any { it.string("id") == id.toString() } }
                ?: return Reply(200, buildJsonObject { put("success", JsonNull); put("errors", buildJsonObject { put("id", "No such address.") }) })
        }
        val profile = buildJsonObject {
            put("id", id)
            profileFields.forEach { put(it, params[it].orEmpty()) }
            put("lat", params["lat"]?.toDoubleOrNull() ?: 0.0)
            put("lng", params["lng"]?.toDoubleOrNull() ?: 0.0)
            put("phoneExt", "")
            put("zoneID", zone?.string("id").orEmpty())
        }
        synchronized(profiles) {
            val index = profiles.indexOfFirst { it.string("id") == id.toString() }
            if (index >= 0) profiles[index] = profile else profiles.add(profile)
        }
        return Reply(200, buildJsonObject {
            put("success", buildJsonObject {
                put("newProfileID", id.toString())
                put("zoneID", zone?.string("id").orEmpty())
                put("msg", if (request.mode == "addDelivery") "Address added" else "Address updated")
            })
            put("errors", JsonNull)
        })
    }

    /** Answers ApiResponse: removes the signed-in account's profile `id`; `errors` when it has none with that id. */
    private fun deleteDeliveryProfile(request: Request): Reply {
        val email = signedIn(request) ?: return Reply(401, errors("login" to "Please sign in."))
        val profiles = deliveryProfiles[email.lowercase()] ?: mutableListOf()
        val removed = synchronized(profiles) { profiles.removeIf { it.string("id") == request.params["id"] } }
        if (!removed) {
            return Reply(200, buildJsonObject { put("success", JsonNull); put("errors", buildJsonObject { put("id", "No such address.") }) })
        }
        return Reply(200, buildJsonObject { put("success", buildJsonObject { put("msg", "Address deleted") }); put("errors", JsonNull) })
    }

    /**
     * Answers LegacyApiResponse<Zone>: the zone serving the address's zip code (its last five-digit
     * word), with `blocked` and `reason` set when that zone takes no orders; `errors` when no zone
     * serves it.
     */
    private fun zoneLookup(request: Request): Reply {
        val address = request.params["address"].orEmpty()
        val zip = Regex("\\b\\d{5}\\b").findAll(address).lastOrNull()?.value
        val zone = zones.firstOrNull { zone -> zone["zips"]?.jsonArray?.any { it.jsonPrimitive.content == zip } == true }
            ?: return Reply(200, buildJsonObject {
                put("success", JsonNull)
                put("errors", buildJsonObject { put("address", "We do not deliver to $address yet.") })
            })
        return Reply(200, buildJsonObject {
            put("success", buildJsonObject {
                put("zoneID", zone.string("id"))
                put("zoneName", zone.string("name"))
                put("market", zone.string("market"))
                put("deltime", zone.string("eta"))
                put("blocked", zone.string("blocked"))
                put("reason", zone.string("reason"))
            })
            put("errors", JsonNull)
        })
    }

    /** Answers the signed-in user's orders that are neither completed nor cancelled, oldest first. */
    private fun activeOrders(request: Request): Reply {
        val email = request.cookies["id"]?.let { sessions[it] }
            ?: return Reply(401, errors("session" to "Please sign in."))
        val active = synchronized(orders) {
            orders.filter {
                it.string("user").equals(email, ignoreCase = true) &&
                    it.string("status") !in setOf("completed", "cancelled")
            }
        }
        return Reply(200, JsonArray(active.map { order -> JsonObject(order - "user") }))
    }

    /**
     * Answers RestaurantListResponse, titled with the zone's name: the zone's restaurants in seed
     * order and its featured groups; `errors` when no zone has the id.
     */
    private fun restaurantList(request: Request): Reply {
        val zoneId = request.params["zoneId"].orEmpty()
        val zone = zones.firstOrNull { it.string("id") == zoneId }
            ?: return Reply(404, errors("zoneId" to "No delivery zone $zoneId."))
        val served = restaurants.filter { it.string("zone") == zoneId }
        val noHours = buildJsonObject {
            listOf("friday", "monday", "saturday", "sunday", "thursday", "tuesday", "wednesday")
                .forEach { put(it, JsonArray(emptyList())) }
        }
        return Reply(200, buildJsonObject {
            put("acceptedTags", JsonArray(served.flatMap { it["categories"]!!.jsonArray }.distinct()))
            put("featured", zone["featured"] ?: JsonArray(emptyList()))
            put("marketHeroImage", "")
            put("pageBanner", JsonNull)
            put("restaurants", JsonArray(served.map { restaurant ->
                val id = restaurant.string("id")!!
                val open = restaurant.string("open") == "true"
                buildJsonObject {
                    put("acceptsDelivery", true)
                    put("acceptsPickup", false)
                    put("blockedMessage", JsonNull)
                    put("categories", restaurant["categories"]!!)
                    put("closedMessage", restaurant.string("closedMessage"))
                    put("delTime", 0)
                    put("featured", false)
                    put("id", id)
                    put("fee", restaurant.string("fee"))
                    put("distance", 0.0)
                    put("image", buildJsonObject {
                        put("imageAlt", restaurant.string("name"))
                        put("imageUrl", "https://www.food-order.example/logos/$id.png")
                    })
                    put("isBlocked", false)
                    put("isSameHours", JsonNull)
                    put("name", restaurant.string("name"))
                    put("open", open)
                    put("openTime", JsonNull)
                    put("url", "https://www.shop.example/restaurants/$id")
                    put("waitTime", restaurant.string("waitTime"))
                    put("hours", restaurant["hours"] ?: noHours)
                    put("blockedUntil", JsonNull)
                }
            }))
            put("tagList", JsonArray(served.flatMap { it["categories"]!!.jsonArray }.distinct()))
            put("titleMarket", "Restaurants in ${zone.string("name")}")
        })
    }

    private val menus = MenuState(seed, restaurants)

    /** The legacy menu (`/menu/?restId=&output=newJSON`) of a restaurant. */
    private fun legacyMenu(request: Request): Reply {
        val restId = request.params["restId"].orEmpty()
        return menus.legacyMenu(restId)?.let { Reply(200, it) } ?: Reply(404, errors("restId" to "No restaurant $restId."))
    }

    /** A restaurant's menus as RestaurantMenu (`mode=getMenu`). */
    private fun restaurantMenu(request: Request): Reply {
        val restId = request.params["restId"].orEmpty()
        return menus.restaurantMenu(restId)?.let { Reply(200, it) } ?: Reply(404, errors("restId" to "No restaurant $restId."))
    }

    /** One menu item with its option groups (`mode=getMenuItem`). */
    private fun menuItem(request: Request): Reply {
        val itemId = request.params["itemId"].orEmpty()
        return menus.menuItem(itemId)?.let { Reply(200, it) } ?: Reply(404, errors("itemId" to "No item $itemId."))
    }

    private fun optionIds(request: Request) =
        request.params["optns"]?.split('_')?.filter { it.isNotEmpty() }?.map { it.toInt() }.orEmpty()

    /** Adds a line to the signed-in user's cart (`mode=ajaxAdd`); answers the line and the cart's new total. */
    private fun addToCart(request: Request): Reply {
        val email = signedIn(request) ?: return Reply(401, errors("session" to "Not signed in."))
        val itemId = request.params["itemId"].orEmpty()
        val qty = request.params["qty"]?.toIntOrNull() ?: 0
        val options = optionIds(request)
        val (total, problem) = menus.price(itemId, qty, options)
        if (total == null) return Reply(200, buildJsonObject { put("success", JsonNull); put("errors", errors("item" to problem!!)["errors"]!!) })
        val lines = menus.carts.getOrPut(email) { Collections.synchronizedList(ArrayList()) }
        val line = MenuState.Line("${lines.size + 1}", itemId, qty, options, request.params["whofor"], request.params["comments"], total)
        lines.add(line)
        val (item, restId) = menus.item(itemId)!!
        return Reply(200, buildJsonObject {
            put("success", buildJsonObject {
                put("itemId", itemId)
                put("itemName", item.jsonObject["name"]!!)
                put("itemTotal", "%.2f".format(java.util.Locale.US, total))
                put("qty", qty)
                put("restId", restId)
                put("total", "%.2f".format(java.util.Locale.US, menus.total(email)))
            })
            put("errors", JsonNull)
        })
    }

    /** Changes a line of the signed-in user's cart (`mode=editItem`): quantity, options, who for, comments. */
    private fun editCartLine(request: Request): Reply {
        val email = signedIn(request) ?: return Reply(401, errors("session" to "Not signed in."))
        val itemId = request.params["itemId"].orEmpty()
        val line = menus.carts[email]?.firstOrNull { it.itemId == itemId } ?: return Reply(404, errors("itemId" to "No line for $itemId."))
        val qty = request.params["qty"]?.toIntOrNull() ?: line.qty
        val options = optionIds(request)
        val (total, problem) = menus.price(itemId, qty, options)
        if (total == null) return Reply(400, errors("item" to problem!!))
        line.qty = qty
        line.options = options
        line.whofor = request.params["whofor"]
        line.comments = request.params["comments"]
        line.total = total
        return Reply(200, buildJsonObject { put("total", "%.2f".format(java.util.Locale.US, menus.total(email))) })
    }

    /**
     * Answers OrderTrackingResponse for one of the signed-in user's orders (`cartID`): the steps
     * reached so far follow from the order's status and the time it was placed, the restaurant and
     * delivery address from the order's `restId` / `profileId`, the totals from its total and the
     * restaurant's delivery fee, the driver and the phone from the order's own data.
     */
    private fun orderTracking(request: Request): Reply {
        val email = request.cookies["id"]?.let { sessions[it] }
            ?: return Reply(401, errors("session" to "Please sign in."))
        val cartId = request.params["cartID"].orEmpty()
        val order = synchronized(orders) {
            orders.firstOrNull { it.string("cartID") == cartId && it.string("user").equals(email, ignoreCase = true) }
        } ?: return Reply(404, errors("order" to "No such order."))
        val user = users[email.lowercase()]
        val status = order.string("status")
        val steps = listOf("received", "atRestaurant", "dispatched", "enRoute", "completed")
        val reached = steps.indexOf(status)
        val placed = java.time.LocalDateTime.parse(order.string("entryday")!!.replace(' ', 'T'))
        fun time(minutes: Long) = JsonPrimitive(placed.plusMinutes(minutes).toString())
        fun timeIf(step: String, minutes: Long): JsonElement =
            if (reached >= steps.indexOf(step)) time(minutes) else JsonNull
        val restaurant = seed["restaurants"]?.jsonArray?.map { it.jsonObject }
            ?.firstOrNull { it.string("id") == order.string("restId") }
        val profile = deliveryProfiles[email.lowercase()].orEmpty()
            .firstOrNull { it.string("id") == order.string("profileId") }
            ?: deliveryProfiles[email.lowercase()].orEmpty().firstOrNull()
        val total = java.math.BigDecimal(order.string("total") ?: "0.00")
        val fee = java.math.BigDecimal(restaurant?.string("fee") ?: "0.00")
        val zero = JsonPrimitive("0.00")
        val body = buildJsonObject {
            put("cartID", cartId)
            put("csrPhone", order.string("csrPhone"))
            put("ordered", time(0))
            put("dispatched", timeIf("dispatched", 20))
            put("enroute", timeIf("enRoute", 25))
            put("deliveredEst", time(45))
            put("laterBln", false)
            put("latedate", JsonNull)
            put("deliveryHero", if (reached >= steps.indexOf("dispatched")) {
                buildJsonObject { put("displayName", order.string("driverName")); put("driverID", order.string("driverId")) }
            } else JsonNull)
            put("customerInfo", buildJsonObject {
                put("first", user?.firstName ?: "")
                put("last", user?.lastName ?: "")
            })
            put("deliveryProfile", profile ?: buildJsonObject { })
            put("order", buildJsonObject {
                put("cart", JsonArray(listOfNotNull(restaurant).map { rest ->
                    buildJsonObject {
                        put("restid", rest.string("id"))
                        put("restName", rest.string("name"))
                        put("price", total.subtract(fee).toPlainString())
                        put("comment", "")
                        put("items", JsonArray(emptyList()))
                    }
                }))
                put("totals", buildJsonObject {
                    put("wotax", total.subtract(fee).toPlainString())
                    put("tax", zero)
                    put("serviceFee", zero)
                    put("delivery", fee.toPlainString())
                    put("coupon", zero)
                    put("minOrderFee", zero)
                    put("payfee", false)
                    put("tip", zero)
                    put("giftCard", zero)
                    put("total", total.toPlainString())
                })
            })
            put("restaurants", JsonArray(listOfNotNull(restaurant).map { rest ->
                buildJsonObject {
                    put("name", rest.string("name"))
                    put("atRestTime", timeIf("atRestaurant", 10))
                    put("pickedUpTime", timeIf("enRoute", 25))
                }
            }))
            put("deliveredActual", timeIf("completed", 40))
        }
        return Reply(200, body)
    }

    // ---- The cart: its lines, tip, coupon, gift card, utensils, minimum-order fee, delivery time.

    /** What a user's cart holds besides its lines. */
    class CartSettings(
        var tipPerc: Int = 15,
        var tipCustom: Double? = null,
        var coupon: String? = null,
        var giftCard: String? = null,
        var utensils: Boolean = false,
        var payMinFee: Boolean = false,
    )

    /** Cart settings by the signed-in user's email. */
    val cartSettings: MutableMap<String, CartSettings> = Collections.synchronizedMap(LinkedHashMap())

    /** Restaurants taking no orders now beyond the seed's closed ones (by id, e.g. `r1`). */
    val closedRestaurants: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /** Coupons by code: an amount (`amount`) or a percentage (`percent`) off the subtotal. */
    private val coupons: Map<String, JsonObject> = seed["coupons"]?.jsonObject?.mapValues { it.value.jsonObject }.orEmpty()

    /** Gift-card balances by code. */
    val giftCardBalances: MutableMap<String, Double> = Collections.synchronizedMap(LinkedHashMap<String, Double>().apply {
        seed["giftCards"]?.jsonObject?.forEach { (code, balance) -> put(code, balance.jsonPrimitive.content.toDouble()) }
    })

    /** Empties [email]'s cart and its settings, as a new account's. */
    fun clearCart(email: String) {
        menus.carts.remove(email.lowercase())
        cartSettings.remove(email.lowercase())
    }

    private fun money(value: Double) = "%.2f".format(java.util.Locale.US, value)

    private fun round(value: Double) = java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).toDouble()

    /** The cart's figures, computed from its lines and settings. */
    private class CartTotals(
        val subtotal: Double, val tax: Double, val delivery: Double, val tip: Double, val coupon: Double,
        val utensils: Double, val minOrderFee: Double, val difference: Double, val giftCard: Double, val total: Double,
    )

    private val minimumOrder = 10.0
    private val utensilsPrice = 0.50

    private fun restaurantOf(itemId: String) = menus.item(itemId)?.second

    private fun cartTotals(email: String): CartTotals {
        val lines = menus.carts[email].orEmpty()
        val settings = cartSettings.getOrPut(email) { CartSettings() }
        val subtotal = round(lines.sumOf { it.total })
        val delivery = lines.mapNotNull { restaurantOf(it.itemId) }.distinct()
            .sumOf { id -> restaurants.first { it.string("id") == id }.string("fee")!!.toDouble() }
        val tax = round(subtotal * 0.08)
        val tip = settings.tipCustom ?: round(subtotal * settings.tipPerc / 100.0)
        val coupon = settings.coupon?.let { coupons[it] }?.let { c ->
            c.string("amount")?.toDouble()?.coerceAtMost(subtotal) ?: round(subtotal * c.string("percent")!!.toDouble() / 100.0)
        } ?: 0.0
        val utensils = if (settings.utensils) utensilsPrice else 0.0
        val difference = if (subtotal < minimumOrder) round(minimumOrder - subtotal) else 0.0
        val minOrderFee = if (difference > 0 && settings.payMinFee) 2.0 else 0.0
        val beforeGiftCard = round(subtotal + tax + delivery + tip - coupon + utensils + minOrderFee)
        val giftCard = settings.giftCard?.let { minOf(giftCardBalances[it] ?: 0.0, beforeGiftCard) } ?: 0.0
        return CartTotals(subtotal, tax, delivery, tip, coupon, utensils, minOrderFee, difference, giftCard, round(beforeGiftCard - giftCard))
    }

    /** The signed-in user's cart as LegacyCartResponse (`mode=loadCart`): lines by restaurant, totals. */
    private fun loadCart(email: String): Reply {
        val lines = menus.carts[email].orEmpty()
        val settings = cartSettings.getOrPut(email) { CartSettings() }
        val t = cartTotals(email)
        val byRestaurant = lines.groupBy { restaurantOf(it.itemId)!! }
        return Reply(200, buildJsonObject {
            put("cart", JsonArray(byRestaurant.map { (restId, restLines) ->
                buildJsonObject {
                    put("restid", restId.removePrefix("r").toInt())
                    put("rest_name", restaurants.first { it.string("id") == restId }.string("name"))
                    put("menu", JsonArray(restLines.map { line ->
                        val item = menus.item(line.itemId)!!.first
                        val known = item["optionGroups"]?.jsonArray.orEmpty()
                            .flatMap { g -> g.jsonObject["options"]!!.jsonArray.map { it.jsonObject } }
                        buildJsonObject {
                            put("itemid", line.itemId)
                            put("item", item.string("name"))
                            put("price", line.total)
                            put("qty", line.qty)
                            put("comments", line.comments)
                            put("whofor", line.whofor)
                            put("options", JsonArray(line.options.map { id ->
                                val option = known.first { it.string("id")!!.toInt() == id }
                                buildJsonObject {
                                    put("optionid", id)
                                    put("option", option.string("name"))
                                    put("price", option.string("price")?.toDouble() ?: 0.0)
                                    put("qty", line.qty)
                                }
                            }))
                        }
                    }))
                }
            }))
            put("totals", buildJsonObject {
                put("RDStax", 0.0)
                put("coupon", money(t.coupon))
                put("delivery", t.delivery)
                put("distance", 0.0)
                put("driveTime", 0.0)
                put("minOrderFee", t.minOrderFee)
                put("minmet", if (t.difference > 0) 0 else 1)
                put("difference", t.difference)
                put("phonefee", 0.0)
                put("process", 0.0)
                put("serviceFee", 0.0)
                put("tax", t.tax)
                put("tip", t.tip)
                put("tipPerc", if (settings.tipCustom != null) 0 else settings.tipPerc)
                put("total", money(t.total))
                put("wotax", t.subtotal)
                put("wtax", round(t.subtotal + t.tax))
                put("giftcardAdj", money(t.giftCard))
                put("balanceAfterOrder", money((settings.giftCard?.let { giftCardBalances[it] } ?: 0.0) - t.giftCard))
                put("utensilsApplied", if (settings.utensils) 1 else 0)
            })
            put("utensilsAvailable", 1)
            put("utensilsPrice", money(utensilsPrice))
        })
    }

    private fun success(body: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) = Reply(200, buildJsonObject {
        put("success", buildJsonObject(body))
        put("errors", JsonNull)
    })

    private fun failure(status: Int, vararg entries: Pair<String, String>) = Reply(status, buildJsonObject {
        put("success", JsonNull)
        put("errors", errors(*entries)["errors"]!!)
    })

    /**
     * The cart's calls (`/cart/` modes and `/tip/`); null for any other request. Each changes the
     * signed-in user's cart and answers from it.
     */
    private fun cartCall(request: Request): Reply? {
        val cartModes = setOf("loadCart", "removeItem", "clear", "apply", "remove", "applyGiftCard", "removeGiftCard", "utensilsAll", "utensilsNone", "payMinFee")
        if (request.path != "/tip/" && request.mode !in cartModes) return null
        val email = signedIn(request) ?: return Reply(401, errors("session" to "Not signed in."))
        val settings = cartSettings.getOrPut(email) { CartSettings() }
        if (request.path == "/tip/") {
            when (request.mode) {
                "perc" -> {
                    settings.tipPerc = request.params["tipPerc"]?.toIntOrNull() ?: return Reply(400, errors("tip" to "No tip percentage."))
                    settings.tipCustom = null
                }
                "custom" -> {
                    val tip = request.params["tipCustom"]?.toDoubleOrNull() ?: return Reply(400, errors("tip" to "No tip amount."))
                    if (tip > 0 && tip < 1.0) return Reply(200, errors("minimum" to "The smallest tip is $1.00."))
                    settings.tipCustom = round(tip)
                }
                else -> return unknown(request)
            }
            val t = cartTotals(email)
            return Reply(200, buildJsonObject { put("total", money(t.total)); put("tipAmt", money(t.tip)) })
        }
        return when (request.mode) {
            "loadCart" -> loadCart(email)
            "removeItem" -> {
                val itemId = request.params["itemId"].orEmpty()
                val lines = menus.carts[email] ?: return failure(404, "itemId" to "The cart is empty.")
                if (!lines.removeIf { it.itemId == itemId }) return failure(404, "itemId" to "No line for $itemId.")
                success { put("itemId", itemId); put("total", money(cartTotals(email).total)) }
            }
            "clear" -> {
                menus.carts.remove(email)
                success { put("itemId", ""); put("total", money(cartTotals(email).total)) }
            }
            "apply" -> {
                val code = request.params["code"].orEmpty().uppercase()
                if (code !in coupons) return Reply(400, errors("coupon" to "The coupon code is not valid."))
                settings.coupon = code
                Reply(200, buildJsonObject { put("total", money(cartTotals(email).total)) })
            }
            "remove" -> {
                settings.coupon = null
                success { put("total", money(cartTotals(email).total)) }
            }
            "applyGiftCard" -> {
                val code = request.params["code"].orEmpty().uppercase()
                if (code !in giftCardBalances) return failure(200, "giftcard" to "The gift card is not valid.")
                settings.giftCard = code
                val t = cartTotals(email)
                success {
                    put("orderTot", money(t.total))
                    put("giftcardAmt", money(t.giftCard))
                    put("balanceAfterOrder", money(giftCardBalances[code]!! - t.giftCard))
                }
            }
            "removeGiftCard" -> {
                val removed = cartTotals(email).giftCard
                settings.giftCard = null
                success { put("orderTot", money(cartTotals(email).total)); put("giftcardAmt", money(removed)) }
            }
            "utensilsAll", "utensilsNone" -> {
                settings.utensils = request.mode == "utensilsAll"
                success { put("total", money(cartTotals(email).total)); put("utensilsPrice", money(utensilsPrice)) }
            }
            else -> {
                settings.payMinFee = request.params["remove"] != "dontpay"
                Reply(200, buildJsonObject { put("total", money(cartTotals(email).total)) })
            }
        }
    }

    /**
     * Checks a delivery time (`mode=checkASAP` / `mode=checktime`): as soon as possible is refused
     * while a restaurant of the cart is closed; a later time must be 45 minutes ahead at least, within
     * ten days, between 11:00 and 21:45.
     */
    private fun checkDeliveryTime(request: Request): Reply {
        val email = signedIn(request) ?: return Reply(401, errors("session" to "Not signed in."))
        val cartRestaurants = menus.carts[email].orEmpty().mapNotNull { restaurantOf(it.itemId) }.distinct()
        if (request.mode == "checkASAP") {
            val closed = cartRestaurants.map { id -> restaurants.first { it.string("id") == id } }
                .firstOrNull { it.string("open") == "false" || it.string("id") in closedRestaurants }
            return if (closed == null) Reply(200, buildJsonObject { put("success", true) })
            else Reply(400, errors("time" to "${closed.string("name")} is closed"))
        }
        val time = try {
            java.time.LocalDateTime.of(
                java.time.LocalDate.parse(request.params["date"].orEmpty(), java.time.format.DateTimeFormatter.BASIC_ISO_DATE),
                java.time.LocalTime.of(request.params["hour"]!!.toInt(), request.params["minute"]!!.toInt()),
            )
        } catch (e: Exception) {
            return Reply(400, errors("time" to "No valid delivery time."))
        }
        val now = java.time.LocalDateTime.now()
        val minutes = time.hour * 60 + time.minute
        return when {
            time.isBefore(now.plusMinutes(45)) -> Reply(400, errors("time" to "The delivery time is too soon"))
            time.isAfter(now.plusDays(10)) -> Reply(400, errors("time" to "The delivery time is too far ahead"))
            minutes < 11 * 60 || minutes > 21 * 60 + 45 -> Reply(400, errors("time" to "The restaurant does not deliver then"))
            else -> Reply(200, buildJsonObject { put("success", true) })
        }
    }

    // ---- Checkout: payment profiles, the order-update channel, placing the order.

    /** Saved payment profiles by lower-case email, each as PaymentProfileDTO. */
    val paymentProfiles: MutableMap<String, MutableList<JsonObject>> = Collections.synchronizedMap(LinkedHashMap<String, MutableList<JsonObject>>().apply {
        seed["paymentProfiles"]?.jsonObject?.forEach { (email, profiles) -> put(email.lowercase(), profiles.jsonArray.map { it.jsonObject }.toMutableList()) }
    })

    /** Student cards (OneCard) by number, each with its holder's lower-case email. */
    val oneCards: Map<String, String> = seed["oneCards"]?.jsonObject.orEmpty().mapValues { it.value.jsonPrimitive.content.lowercase() }

    /** Company accounts by upper-case code: `accountName`, `billingAddress`. */
    val companyAccounts: Map<String, JsonObject> = seed["companyAccounts"]?.jsonObject.orEmpty().mapValues { it.value.jsonObject }

    /**
     * A new card the order is paid with (`processCredit` with `paymentProfile=new`) is saved as
     * the user's next payment profile: its last four digits and the brand its number starts with.
     */
    private fun saveCard(email: String, params: Map<String, String>) {
        val number = params["cardnumber"].orEmpty()
        val brand = when {
            number.startsWith("4") -> "Visa"
            Regex("^(5[1-5]|2[2-7])").containsMatchIn(number) -> "Mastercard"
            Regex("^3[47]").containsMatchIn(number) -> "American Express"
            Regex("^(6011|65|64[4-9]|622)").containsMatchIn(number) -> "Discover"
            else -> "Card"
        }
        val profiles = paymentProfiles.getOrPut(email) { ArrayList() }
        if (profiles.any { it.string("creditcardno") == "x" + number.takeLast(4) && it.string("cardtype") == brand }) return
        profiles.add(buildJsonObject {
            put("id", "p" + (paymentProfiles.values.sumOf { it.size } + 1)); put("type", "credit"); put("nickname", null as String?)
            put("creditcardno", "x" + number.takeLast(4)); put("cardtype", brand); put("CVV_match", "1")
            put("accountcode", null as String?); put("studentcard", null as String?)
        })
    }

    /** The order-update channel kept per lower-case email (`none`, `push`, `email`, `sms`) and its phone. */
    val orderUpdatePreferences: MutableMap<String, Pair<String, String?>> = Collections.synchronizedMap(LinkedHashMap())

    /** Every placed order's request, as sent. */
    val placedOrders: MutableList<Map<String, String>> = Collections.synchronizedList(ArrayList())

    /** Comments sent to restaurants (`mode=restComment`), by restaurant id. */
    val restaurantComments: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap())

    private fun checkoutCall(request: Request): Reply? {
        val modes = setOf("getPaymentProfiles", "getOrderUpdatePreference", "processCredit", "submitOrder", "restComment",
            "getPaytypes", "validateAccount", "validateOneCard")
        if (request.mode !in modes) return null
        val email = signedIn(request)?.lowercase() ?: return Reply(401, errors("session" to "Not signed in."))
        return when (request.mode) {
            "getPaymentProfiles" -> Reply(200, buildJsonObject { put("profiles", JsonArray(paymentProfiles[email].orEmpty())) })
            "getOrderUpdatePreference" -> {
                val (method, phone) = orderUpdatePreferences[email] ?: ("email" to null)
                success { put("updateMethod", method); put("updatePhone", phone) }
            }
            "restComment" -> {
                restaurantComments["r" + request.params["restId"].orEmpty()] = request.params["comment"].orEmpty()
                Reply(200, buildJsonObject { put("success", true) })
            }
            "processCredit" -> {
                val id = request.params["paymentProfile"]
                val known = paymentProfiles[email].orEmpty().any { it.string("id") == id }
                when {
                    id == "new" && request.params["cardnumber"].isNullOrBlank() -> Reply(400, errors("card" to "The card number is missing."))
                    id != "new" && !known -> Reply(400, errors("card" to "No such payment profile."))
                    else -> {
                        if (id == "new") saveCard(email, request.params)
                        Reply(200, buildJsonObject { put("success", true); put("CVV_match", 1) })
                    }
                }
            }
            // The student-card tab is offered to a user who holds a student card.
            "getPaytypes" -> Reply(200, buildJsonObject { put("studentcard", if (oneCards.containsValue(email)) 1 else 0) })
            "validateAccount" -> companyAccounts[request.params["accountcode"].orEmpty().uppercase()]?.let { account ->
                Reply(200, buildJsonObject {
                    put("accountName", account.string("accountName")); put("billingAddress", account.string("billingAddress")); put("cardOnFile", false)
                })
            } ?: Reply(200, errors("accountcode" to "No company account has this code."))
            "validateOneCard" -> {
                val number = request.params["studentcard"].orEmpty()
                when {
                    number.length != 9 || number.any { !it.isDigit() } -> Reply(200, errors("studentcard" to "A student card number is 9 digits."))
                    oneCards[number] != email -> Reply(200, errors("studentcard" to "This student card is not yours."))
                    else -> Reply(200, buildJsonObject { put("success", true) })
                }
            }
            else -> placeOrder(email, request)
        }
    }

    /**
     * Places the cart as an order (`mode=submitOrder`): refused without a payment profile (unless a
     * gift card covers the total) or with an empty cart; otherwise recorded as an active order of
     * the cart's first restaurant, the cart emptied, answered with the order's id, time received
     * and quoted delivery time.
     */
    private fun placeOrder(email: String, request: Request): Reply {
        val lines = menus.carts[email].orEmpty()
        if (lines.isEmpty()) return Reply(400, errors("cart" to "The cart is empty."))
        val totals = cartTotals(email)
        val coveredByGiftCard = request.params["giftCardCoversTotalOrder"] == "true" && totals.total == 0.0
        val profile = request.params["paymentProfile"]
        if (!coveredByGiftCard && (profile.isNullOrBlank() ||
                (profile != "new" && paymentProfiles[email].orEmpty().none { it.string("id") == profile }))) {
            return Reply(400, errors("payment" to "Please choose a payment method."))
        }
        val channel = request.params["order-update"] ?: "email"
        orderUpdatePreferences[email] = channel to request.params["orderUpdatesPhone"]
        placedOrders.add(request.params)
        val now = java.time.LocalDateTime.now().withSecond(0).withNano(0)
        val number = 2000 + orders.size
        val cartId = "c$number"
        val restId = restaurantOf(lines.first().itemId)!!
        val due = if (request.params["noworlater"] == "later") {
            java.time.LocalDateTime.of(
                java.time.LocalDate.parse(request.params["duedate"]!!, java.time.format.DateTimeFormatter.BASIC_ISO_DATE),
                java.time.LocalTime.of(request.params["dueHour"]!!.toInt(), request.params["dueMin"]!!.toInt()),
            )
        } else now.plusMinutes(45)
        orders.add(buildJsonObject {
            put("cartID", cartId)
            put("orderID", "AT-$number")
            put("restId", restId)
            put("profileId", request.params["deliveryProfile"] ?: "")
            put("user", email)
            put("entryday", now.toString().replace('T', ' '))
            put("status", "received")
            put("total", money(totals.total))
            put("driverName", "")
            put("driverId", "")
            put("csrPhone", "")
            put("orderUpdate", channel)
        })
        request.params["giftcard"]?.let { code -> giftCardBalances[code] = (giftCardBalances[code] ?: 0.0) - totals.giftCard }
        clearCart(email)
        val clock = java.time.format.DateTimeFormatter.ofPattern("h:mm a", java.util.Locale.US)
        return Reply(200, buildJsonObject {
            put("cartid", cartId)
            put("received", clock.format(now))
            put("quote", clock.format(due) + " (approx)")
            put("total", money(totals.total))
        })
    }

    private fun errors(vararg entries: Pair<String, String>): JsonObject = buildJsonObject {
        put("errors", buildJsonObject { entries.forEach { (key, value) -> put(key, value) } })
    }

    private fun JsonObject.string(key: String): String? =
        this[key]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content

    private fun parseForm(encoded: String?, into: MutableMap<String, String>) {
        if (encoded.isNullOrEmpty()) return
        encoded.split('&').filter { it.isNotEmpty() }.forEach { pair ->
            val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            val value = if (pair.contains('=')) URLDecoder.decode(pair.substringAfter('='), "UTF-8") else ""
            into[name] = value
        }
    }
}

/** The menus and the carts: the legacy menu, one item with its option groups, and the cart's lines. */
private class MenuState(private val seed: JsonObject, private val restaurants: List<JsonObject>) {

    /** One cart line as added: the item, its quantity and options, and its total. */
    data class Line(val id: String, val itemId: String, var qty: Int, var options: List<Int>, var whofor: String?,
                    var comments: String?, var total: Double)

    /** Cart lines by the signed-in user's email. */
    val carts: MutableMap<String, MutableList<Line>> = Collections.synchronizedMap(LinkedHashMap())

    private fun categories(restId: String) = seed["menus"]?.jsonObject?.get(restId)?.jsonArray?.map { it.jsonObject }.orEmpty()

    /** The item and the restaurant that offers it. */
    fun item(itemId: String): Pair<JsonObject, String>? = seed["menus"]?.jsonObject?.entries?.firstNotNullOfOrNull { (restId, cats) ->
        cats.jsonArray.flatMap { it.jsonObject["items"]!!.jsonArray }.map { it.jsonObject }
            .firstOrNull { it["id"]?.jsonPrimitive?.content == itemId }?.let { it to restId }
    }

    private fun JsonObject.text(key: String) = this[key]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content

    /** `{details, menu}`, each as JSON text: the restaurant, and its menus with their sections over three columns. */
    fun legacyMenu(restId: String): JsonObject? {
        val restaurant = restaurants.firstOrNull { it.text("id") == restId } ?: return null
        val details = buildJsonObject {
            put("restId", restId.removePrefix("r"))
            put("rest_name", restaurant.text("name"))
            put("cuisine", restaurant["categories"]!!.jsonArray.joinToString(" ") { it.jsonPrimitive.content.lowercase() })
            put("description", "${restaurant.text("waitTime")} • $${restaurant.text("fee")} delivery")
            put("logoURL", "$restId.png")
        }
        val menus = categories(restId).groupBy { it.text("menu") ?: "Menu" }.map { (name, sections) ->
            buildJsonObject {
                put("name", name)
                val content = sections.map { section ->
                    buildJsonObject {
                        put("name", section.text("category"))
                        put("description", section.text("description") ?: "")
                        put("content", JsonArray(section["items"]!!.jsonArray.map { item ->
                            buildJsonObject {
                                item.jsonObject.forEach { (key, value) -> if (key != "optionGroups") put(key, value) }
                            }
                        }))
                    }
                }
                // Sections go round the three columns.
                (0..2).forEach { column -> put("column$column", JsonArray(content.filterIndexed { i, _ -> i % 3 == column })) }
            }
        }
        return buildJsonObject {
            put("details", details.toString())
            put("menu", JsonArray(menus).toString())
        }
    }

    /**
     * RestaurantMenu: the restaurant's details, its menus (with their hours) and their categories,
     * each item with its dietary flags as tags, and the items marked featured as one section.
     */
    fun restaurantMenu(restId: String): JsonObject? {
        val restaurant = restaurants.firstOrNull { it.text("id") == restId } ?: return null
        val categories = categories(restId)
        val items = categories.flatMap { it["items"]!!.jsonArray.map { item -> item.jsonObject } }
        return buildJsonObject {
            put("name", restaurant.text("name"))
            put("alert", JsonNull)
            put("deliveryTime", restaurant.text("waitTime"))
            put("description", restaurant["categories"]!!.jsonArray.joinToString(", ") { it.jsonPrimitive.content })
            put("featuredItems", JsonArray(listOf(buildJsonObject {
                put("title", "Popular")
                put("itemIDs", JsonArray(items.filter { it.text("featured") == "true" }.map { JsonPrimitive(it.text("id")) }))
            })))
            put("fee", restaurant.text("fee"))
            put("imageURL", "")
            put("logoURL", "")
            put("menus", JsonArray(categories.groupBy { it.text("menu") ?: "Menu" }.map { (name, sections) ->
                buildJsonObject {
                    put("name", name)
                    put("hours", sections.firstNotNullOfOrNull { it.text("hours") } ?: "")
                    put("categories", JsonArray(sections.map { section ->
                        buildJsonObject {
                            put("name", section.text("category"))
                            put("description", section.text("description"))
                            put("items", JsonArray(section["items"]!!.jsonArray.map { it.jsonObject }.map { item ->
                                buildJsonObject {
                                    put("id", item.text("id"))
                                    put("title", item.text("name"))
                                    put("description", item.text("description"))
                                    put("cost", item.text("price"))
                                    put("disabled", false)
                                    put("imageURL", "")
                                    put("tags", JsonArray(listOf("vegetarian" to "vegetarian", "vegan" to "vegan", "spicy" to "spicy", "glutenFree" to "gluten_free")
                                        .filter { (flag, _) -> item.text(flag) == "1" }.map { JsonPrimitive(it.second) }))
                                }
                            }))
                        }
                    }))
                }
            }))
        }
    }

    /** The item as MenuItem: price and flags as numbers, its option groups. */
    fun menuItem(itemId: String): JsonObject? {
        val item = item(itemId)?.first ?: return null
        return buildJsonObject {
            put("id", itemId)
            put("name", item.text("name"))
            put("description", item.text("description"))
            put("imageURL", JsonNull)
            put("price", item.text("price")!!.toDouble())
            listOf("glutenFree", "vegan", "vegetarian", "spicy").forEach { put(it, item.text(it)?.toInt() ?: 0) }
            put("optionGroups", item["optionGroups"] ?: JsonArray(emptyList()))
        }
    }

    /**
     * Prices a line of [qty] of the item with the [options] ids; null with the reason when the
     * options break a group's limits.
     */
    fun price(itemId: String, qty: Int, options: List<Int>): Pair<Double?, String?> {
        val item = item(itemId)?.first ?: return null to "No item $itemId."
        if (qty < 1) return null to "The quantity must be at least 1."
        var each = item.text("price")!!.toDouble()
        val groups = item["optionGroups"]?.jsonArray?.map { it.jsonObject }.orEmpty()
        val known = groups.flatMap { g -> g["options"]!!.jsonArray.map { it.jsonObject } }
        options.forEach { id ->
            val option = known.firstOrNull { it.text("id")!!.toInt() == id } ?: return null to "No option $id."
            each += option.text("price")?.toDouble() ?: 0.0
        }
        groups.forEach { g ->
            val chosen = g["options"]!!.jsonArray.count { it.jsonObject.text("id")!!.toInt() in options }
            val atLeast = g.text("atLeast")!!.toInt()
            val atMost = g.text("atMost")!!.toInt()
            if ((g.text("required") == "1" && chosen == 0) || chosen < atLeast || (atMost > 0 && chosen > atMost)) {
                return null to "Choose the options of ${g.text("name")}."
            }
        }
        return each * qty to null
    }

    fun total(email: String) = carts[email].orEmpty().sumOf { it.total }
}

/** Starts the stand-in (port from the first argument, 0 for any) and serves until the process ends. */
fun main(args: Array<String>) {
    val stub = BackendStub(args.firstOrNull()?.toInt() ?: 0)
    val url = stub.start()
    println("Backend stand-in listening on $url (use -Dalvotor.backend=$url)")
    Runtime.getRuntime().addShutdownHook(Thread { stub.stop() })
    Thread.currentThread().join()
}
