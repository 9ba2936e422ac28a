// A stand-in for the studio's backend, for tests and local runs. It keeps the studio's data in
// memory, seeded from stubs/studio.json, and answers every endpoint of the app's API interfaces
// (api.PublicApi, api.ApiClient, api.ApiService, api.BookingApi, app.api.CustomerApi,
// app.api.MarianaApi) by computing from that data: booking takes a spot and a credit, cancelling
// gives them back, check-in changes the reservation's status, and lists, filters and pages come
// from the data (a cancel within the policy's late-cancel hours keeps the credit); multipart uploads (a signed agreement, a profile image) are read part by part. Form errors are answered with 400 and {"non_field_errors": [...]} (plus
// "user_id" for the integrations), as the app's ErrorInterceptor expects; calls without the seeded
// access token get 401, except the studio's public lists and sign-up (POST accounts), which checks
// the form, refuses an email that an account already has and answers with an ephemeral token that
// signs the new customer in. Class times are offsets from the next full hour, so the seeded week of
// classes (and a week of history before it) always lies in the same place relative to now.
// Run: main(port); tests start it in-process on port 0 (a free port) and read [port].
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID

class StudioBackend(port: Int, private val dataFile: File = File("stubs/studio.json")) {

    private class Failure(val status: Int, val body: JsonObject) : Exception()

    private class Route(val method: String, pattern: String, val answer: (List<String>, Map<String, String>, JsonObject?) -> JsonElement) {
        private val parts = pattern.split("/")
        fun match(method: String, path: List<String>): List<String>? =
            if (method != this.method || path.size != parts.size || parts.indices.any { parts[it] != "*" && parts[it] != path[it] }) null
            else parts.indices.filter { parts[it] == "*" }.map { path[it] }
    }

    private val gson = Gson()
    private val seed = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val firstClass = ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1)
    private val iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

    private fun table(name: String) = seed.getAsJsonArray(name).map { it.asJsonObject }.associateBy { it["id"].asString }
    private val locations = table("locations")
    private val instructors = table("instructors")
    private val classTypes = table("class_types")
    private val rooms = table("rooms")
    /** The customer's credits by id, which the routes serve; a test may change one for its case. */
    val credits = table("credits")
    private val account = seed.getAsJsonObject("account").deepCopy()
    private val emails = mutableSetOf(account["email"].asString)

    /** Each weekly class on every day from a week ago to a week ahead, with its free spots. */
    private class StudioClass(val id: String, val template: JsonObject, val start: ZonedDateTime, val freeSpots: MutableList<String>)
    private val classes = (-7..6).flatMap { day ->
        seed.getAsJsonArray("weekly_classes").map { it.asJsonObject }.map { t ->
            val start = firstClass.plusDays(day.toLong()).plusHours(t["hours_from_first"].asLong)
            StudioClass("${t["id"].asString}-${start.toLocalDate()}", t, start, t.getAsJsonArray("spots").map { it.asString }.toMutableList())
        }
    }.sortedBy { it.start }.associateBy { it.id }

    private class Booking(val id: String, val studioClass: StudioClass, val spot: String?, var status: String, val credit: String, val addons: JsonArray = JsonArray(), val forMe: Boolean = true)
    private val bookings = seed.getAsJsonArray("reservations").map { it.asJsonObject }.map { r ->
        val studioClass = classes.values.first { it.template["id"] == r["class"] && it.start.minusHours(it.template["hours_from_first"].asLong) == firstClass.plusDays(r["day"].asLong) }
        val spot = r["spot"].takeUnless { it.isJsonNull }?.asString
        if (r["status"].asString == PENDING) studioClass.freeSpots.remove(spot)
        Booking(r["id"].asString, studioClass, spot, r["status"].asString, r["credit"].asString, r.getAsJsonArray("addons") ?: JsonArray())
    }.toMutableList()

    val port: Int get() = server.address.port

    /** The tenant's settings and the customer's account that the routes serve, for a test to set its case (a maintenance window, a birthday). */
    val tenantConfig: JsonObject get() = seed.getAsJsonObject("tenant_config")
    val customer: JsonObject get() = account

    /** The weekly classes that the routes serve, for a test to set its case (a geo_check_in_end_date_time of null). */
    val weeklyClasses: List<JsonObject> get() = seed.getAsJsonArray("weekly_classes").map { it.asJsonObject }

    private val routes = listOf(
        Route("GET", "tenant/config") { _, _, _ -> seed["tenant_config"] },
        Route("GET", "tenant/theme") { _, _, _ -> theme() },
        Route("GET", "tenant/mandatory-app-version") { _, _, _ -> seed["mandatory_app_version"] },
        Route("GET", "countries") { _, q, _ -> page(seed.getAsJsonArray("countries").toList(), q["page"]?.toInt(), PAGE_SIZE) },
        Route("POST", "accounts") { _, _, body -> createAccount(body!!) },
        Route("GET", "accounts/me") { _, _, _ -> accountJson() },
        Route("PATCH", "accounts/me") { _, _, body -> updateAccount(body!!) },
        Route("GET", "accounts/me/credits") { _, _, _ -> JsonArray().apply { credits.values.forEach(::add) } },
        Route("GET", "accounts/me/memberships") { _, _, _ -> seed["memberships"] },
        Route("GET", "accounts/me/reservations") { _, q, _ -> reservations(q) },
        Route("POST", "accounts/me/reservations") { _, _, body -> book(body!!) },
        Route("POST", "reservations/*/check-in") { args, _, _ -> checkIn(booking(args[0])) },
        Route("POST", "reservations/*/cancel") { args, _, _ -> cancel(booking(args[0])) },
        Route("GET", "accounts/me/reservations/*/addons") { args, _, _ -> booking(args[0]).addons },
        Route("GET", "tracking-consent") { _, _, _ -> seed["tracking_consent"] },
        Route("POST", "accounts/me/tracking-consent") { _, _, body -> consent(body!!) },
        Route("GET", "regions") { _, _, _ -> regions() },
        Route("GET", "regions/*/schedule-filters") { args, _, _ -> scheduleFilters(args[0]) },
        Route("GET", "classes") { _, q, _ -> scheduledClasses(q) },
        Route("GET", "integrations/advertisements") { _, q, _ -> checkUser(q["user_id"]); seed["advertisements"] },
        Route("POST", "integrations/gamification") { _, _, body -> gamification(body!!) },
    ) + listOf(
        Route("GET", "configuration-files/*/config_v5.json") { _, _, _ -> featureFlags() },
    ) + listOf(
        // The reserve flow: one class, and the open spots of its layout.
        Route("GET", "classes/*") { args, _, _ -> classJson(studioClass(args[0])) },
        Route("GET", "classes/*/spots") { args, _, _ -> studioClass(args[0]).let { c -> JsonArray().apply { c.freeSpots.forEach { add(spotJson(c, it)) } } } },
        Route("GET", "accounts/me/agreements") { _, _, _ -> JsonArray().apply { pendingAgreements.forEach(::add) } },
        Route("POST", "accounts/me/agreements") { _, _, body -> signAgreement(body!!) },
        Route("POST", "accounts/me/profile-image") { _, _, body -> profileImage(body!!) },
    )

    private fun studioClass(id: String) = classes[id] ?: throw Failure(404, JsonObject().apply { addProperty("detail", "No class $id.") })

    /** Another customer takes [spot] of the class [classId], as happens while the customer is choosing. */
    fun takeSpot(classId: String, spot: String) = studioClass(classId).freeSpots.remove(spot)

    fun start() {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split("/")
        if (path[0] == "img") return image(exchange, File(dataFile.parentFile, path.joinToString("/")))
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val (status, body) = try {
            val route = routes.firstNotNullOfOrNull { r -> r.match(exchange.requestMethod, path)?.let { r to it } }
                ?: throw Failure(404, JsonObject().apply { addProperty("detail", "Not found.") })
            if (path[0] !in PUBLIC && path != SIGN_UP && exchange.requestHeaders.getFirst("Authorization") != "Bearer ${seed["access_token"].asString}") {
                throw Failure(401, JsonObject().apply { addProperty("detail", "Sign in first.") })
            }
            val bytes = exchange.requestBody.readBytes()
            val request = multipart(exchange, bytes) ?: bytes.decodeToString().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
            200 to route.first.answer(route.second, query, request)
        } catch (failure: Failure) {
            failure.status to failure.body
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Serves one of the studio's images (the theme's logo) from the files beside the data file. */
    private fun image(exchange: HttpExchange, file: File) {
        if (!file.isFile) return exchange.sendResponseHeaders(404, -1)
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, file.length())
        file.inputStream().use { it.copyTo(exchange.responseBody) }
    }

    /** The theme, with its logo's path made an address on this server. */
    private fun theme() = seed.getAsJsonObject("theme").deepCopy().apply {
        addProperty("dark_logo", "http://localhost:$port/" + get("dark_logo").asString)
        addProperty("light_mark", "http://localhost:$port/" + get("light_mark").asString)
    }

    /**
     * The feature flags as ConfigCat's client reads its config file: "f" maps each key to its
     * value "v" and type "t" (0 boolean, 1 text), with no targeting.
     */
    private fun featureFlags() = JsonObject().apply {
        add("p", JsonObject().apply { addProperty("u", "http://localhost:$port"); addProperty("r", 0) })
        add("f", JsonObject().apply {
            seed.getAsJsonObject("feature_flags").entrySet().forEach { (key, value) ->
                val v = value.asJsonPrimitive
                // A number flag gets type 1 here, as text. ConfigCat's format types whole numbers
                // as 2 and decimals as 3.
                val type = if (v.isBoolean) 0 else 1
                add(key, JsonObject().apply { add("v", v); addProperty("t", type) })
            }
        })
    }

    private fun formError(message: String, field: String = "non_field_errors"): Nothing =
        throw Failure(400, JsonObject().apply { add(field, JsonArray().apply { add(message) }) })

    /** One page of [items] with its meta; without a page every item is on the one page. */
    private fun page(items: List<JsonElement>, page: Int?, size: Int?): JsonObject {
        val pageSize = size ?: items.size.coerceAtLeast(1)
        return JsonObject().apply {
            add("results", JsonArray().apply { items.drop(((page ?: 1) - 1) * pageSize).take(pageSize).forEach(::add) })
            add("meta", JsonObject().apply { addProperty("total_pages", (items.size + pageSize - 1) / pageSize) })
        }
    }

    private fun accountJson() = account.deepCopy().apply {
        add("home_location", account["home_location"].takeUnless { it.isJsonNull }?.let { locations[it.asString] })
        addProperty("completed_class_count", bookings.count { it.status == CHECKED_IN })
    }

    /** A new customer from the sign-up form, checked as the server checks it. */
    private fun createAccount(body: JsonObject): JsonObject {
        fun text(name: String) = body[name]?.takeUnless { it.isJsonNull }?.asString.orEmpty().trim()
        if (listOf("first_name", "last_name", "password").any { text(it).isEmpty() }) formError("Fill in your name and a password.")
        val email = text("email").lowercase()
        if (!EMAIL.matches(email)) formError("Enter a valid email address.")
        if (email in emails) formError("An account with this email already exists.")
        if (text("home_location") !in locations) formError("Choose your preferred studio.")
        emails.add(email)
        return JsonObject().apply { addProperty("ephemeral_token", UUID.randomUUID().toString()) }
    }

    private fun updateAccount(body: JsonObject): JsonObject {
        val home = body["home_location"].asString
        if (home !in locations) formError("There is no studio $home.")
        account.addProperty("home_location", home)
        return accountJson()
    }

    private fun classJson(c: StudioClass) = JsonObject().apply {
        val location = locations.getValue(c.template["location"].asString)
        add("class_entity", JsonObject().apply {
            addProperty("id", c.id)
            addProperty("name", classTypes.getValue(c.template["class_type"].asString)["name"].asString)
            addProperty("classroom_name", rooms.getValue(c.template["room"].asString)["name"].asString)
            addProperty("start_date", c.start.toLocalDate().toString())
            addProperty("start_time", c.start.toLocalTime().toString())
            addProperty("start_date_time", iso.format(c.start))
            addProperty("geo_check_in_start_date_time", iso.format(c.start.minusMinutes(CHECK_IN_OPENS_MINUTES)))
            add("geo_check_in_end_date_time", c.template["geo_check_in_end_date_time"] ?: JsonPrimitive(iso.format(end(c))))
            addProperty("layout_format", c.template["layout_format"].asString)
            add("location_latitude", location["latitude"])
            add("location_longitude", location["longitude"])
            addProperty("is_in_live_stream_window", false)
        })
        add("class_type", classTypes[c.template["class_type"].asString])
        add("instructors", JsonArray().apply { add(instructors[c.template["instructor"].asString]) })
        add("location", location)
    }

    private fun end(c: StudioClass) = c.start.plusMinutes(classTypes.getValue(c.template["class_type"].asString)["duration"].asLong)

    private fun spotJson(c: StudioClass, spot: String) = JsonObject().apply {
        val index = c.template.getAsJsonArray("spots").map { it.asString }.indexOf(spot)
        addProperty("id", spot)
        addProperty("name", "Bike $spot")
        addProperty("description", "")
        addProperty("x_position", index % SPOTS_PER_ROW)
        addProperty("y_position", index / SPOTS_PER_ROW)
    }

    private fun reservationJson(b: Booking) = JsonObject().apply {
        val upcoming = b.studioClass.start.isAfter(ZonedDateTime.now())
        addProperty("id", b.id)
        add("scheduled_class", classJson(b.studioClass))
        add("spot", b.spot?.let { spotJson(b.studioClass, it) } ?: JsonNull.INSTANCE)
        addProperty("status", b.status)
        addProperty("reservation_type", "standard")
        addProperty("is_booked_for_me", b.forMe)
        addProperty("is_booked_by_me", true)
        addProperty("is_waitlist_reservation", false)
        addProperty("is_change_spots_enabled", upcoming && b.spot != null)
        addProperty("is_upcoming", upcoming)
        addProperty("are_addons_available", false)
    }

    private fun reservations(q: Map<String, String>): JsonObject {
        val now = ZonedDateTime.now()
        val upcoming = q["upcoming"] == "true"
        val chosen = bookings
            .filter { if (upcoming) it.status in listOf(PENDING, CHECKED_IN) && it.studioClass.start.isAfter(now) else !it.studioClass.start.isAfter(now) }
            .filter { b -> q["status"]?.let { b.status.equals(it, ignoreCase = true) } ?: true }
            .sortedBy { it.studioClass.start }
            .let { if (q["order"].orEmpty().endsWith("DESC")) it.reversed() else it }
        return page(chosen.map(::reservationJson), q["page"]?.toInt(), q["page_size"]?.toInt())
    }

    private fun booking(id: String) = bookings.firstOrNull { it.id == id } ?: throw Failure(404, JsonObject().apply { addProperty("detail", "No reservation $id.") })

    /**
     * Takes the spot (where the class has a layout) and a credit; a booking for a guest
     * ("is_booked_for_me" false) takes a credit that is valid for guests.
     */
    private fun book(body: JsonObject): JsonObject {
        val c = classes[body["scheduled_class"].asString] ?: formError("There is no such class.")
        val spot = body["spot"]?.asString
        val forMe = body["is_booked_for_me"]?.asString != "false"
        if (!c.start.isAfter(ZonedDateTime.now())) formError("This class has already started.")
        if (forMe && bookings.any { it.studioClass == c && it.status == PENDING && it.forMe }) formError("You are already booked into this class.")
        if (c.template.getAsJsonArray("spots").size() > 0 && c.freeSpots.isEmpty()) formError(NO_OPEN_SPOTS)
        if (c.freeSpots.isNotEmpty() != (spot != null) || (spot != null && spot !in c.freeSpots)) formError("Choose a free spot.")
        val credit = credits.values.firstOrNull { !it["expired"].asBoolean && it["credits_remaining"].asInt > 0 && (forMe || it["valid_for_guests"].asBoolean) }
            ?: formError(if (forMe) "You have no credits left." else "You have no credits that are valid for guests.")
        spot?.let { c.freeSpots.remove(it) }
        moveCredit(credit, -1)
        return Booking("${101 + bookings.size}", c, spot, PENDING, credit["id"].asString, forMe = forMe).also { bookings.add(it) }.let(::reservationJson)
    }

    /** Gives the spot back, and the credit too unless the class starts within the policy's late-cancel hours. */
    private fun cancel(b: Booking): JsonObject {
        val now = ZonedDateTime.now()
        if (b.status != PENDING || !b.studioClass.start.isAfter(now)) formError("Only upcoming reservations can be cancelled.")
        val late = now.plusHours(seed.getAsJsonObject("cancellation_policy")["late_cancel_hours"].asLong).isAfter(b.studioClass.start)
        b.status = if (late) PENALTY_CANCEL else CANCELLED
        b.spot?.let { b.studioClass.freeSpots.add(it) }
        if (!late) moveCredit(credits.getValue(b.credit), 1)
        return reservationJson(b)
    }

    private fun moveCredit(credit: JsonObject, remaining: Int) {
        credit.addProperty("credits_remaining", credit["credits_remaining"].asInt + remaining)
        credit.addProperty("credits_used", credit["credits_used"].asInt - remaining)
    }

    /** Check-in opens a while before the class starts and closes when it ends. */
    private fun checkIn(b: Booking): JsonObject {
        val now = ZonedDateTime.now()
        if (b.status == CHECKED_IN) formError("You are already checked in.")
        if (b.status != PENDING) formError("This reservation is ${b.status.lowercase()}.")
        if (now.isBefore(b.studioClass.start.minusMinutes(CHECK_IN_OPENS_MINUTES))) formError("Check-in opens $CHECK_IN_OPENS_MINUTES minutes before class.")
        if (now.isAfter(end(b.studioClass))) formError("This class has ended.")
        b.status = CHECKED_IN
        return reservationJson(b)
    }

    private fun consent(body: JsonObject): JsonObject {
        if (body["version"].asString != seed.getAsJsonObject("tracking_consent")["version"].asString) formError("This consent copy is out of date.")
        account.add("tracking_consent", body)
        return body
    }

    /** The purchase agreements that wait for the customer's signature. */
    private val pendingAgreements = seed.getAsJsonArray("agreements").map { it.asJsonObject }.toMutableList()

    /**
     * A multipart form's parts by name, each with its "content_type" and its bytes as "data" (one
     * ISO-8859-1 character a byte); null for any other body.
     */
    private fun multipart(exchange: HttpExchange, bytes: ByteArray): JsonObject? {
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        if (!type.startsWith("multipart/form-data")) return null
        return JsonObject().apply {
            String(bytes, Charsets.ISO_8859_1).split("--" + type.substringAfter("boundary=")).drop(1).dropLast(1).forEach { part ->
                val (head, data) = part.removePrefix("\r\n").removeSuffix("\r\n").split("\r\n\r\n", limit = 2)
                add(Regex("name=\"([^\"]*)\"").find(head)!!.groupValues[1], JsonObject().apply {
                    addProperty("content_type", head.lines().firstOrNull { it.startsWith("Content-Type:", ignoreCase = true) }?.substringAfter(":")?.trim())
                    addProperty("data", data)
                })
            }
        }
    }

    /** The bytes of a form part that holds a PNG or JPEG image, else null. */
    private fun imageBytes(part: JsonElement?): ByteArray? =
        part?.asJsonObject?.get("data")?.asString?.toByteArray(Charsets.ISO_8859_1)
            ?.takeIf { bytes -> IMAGE_HEADERS.any { bytes.take(it.size) == it.map(Int::toByte) } }

    /** Signs the waiting agreement whose text comes with a signature image; the account keeps the ids of those signed. */
    private fun signAgreement(body: JsonObject): JsonObject {
        val text = String(body.getAsJsonObject("agreement")["data"].asString.toByteArray(Charsets.ISO_8859_1))
        val agreement = pendingAgreements.firstOrNull { it["compiled_agreement_text"].asString == text } ?: formError("No agreement with this text waits for a signature.")
        imageBytes(body["signature"]) ?: formError("Sign the agreement first.")
        pendingAgreements.remove(agreement)
        if (!account.has("signed_agreements")) account.add("signed_agreements", JsonArray())
        account.getAsJsonArray("signed_agreements").add(agreement["id"])
        return JsonObject()
    }

    /** Makes the uploaded PNG or JPEG the account's profile image, kept as a data URL. */
    private fun profileImage(body: JsonObject): JsonObject {
        val bytes = imageBytes(body["image"]) ?: formError("Choose a PNG or JPEG image.")
        val type = body.getAsJsonObject("image")["content_type"].asString
        account.addProperty("profile_image", "data:$type;base64," + java.util.Base64.getEncoder().encodeToString(bytes))
        return accountJson()
    }

    private fun regions() = JsonArray().apply {
        table("regions").values.forEach { region ->
            add(JsonObject().apply {
                add("region", region)
                add("locations", JsonArray().apply { locations.values.filter { it["region_id"] == region["id"] }.forEach(::add) })
            })
        }
    }

    private fun scheduleFilters(regionId: String): JsonObject {
        val inRegion = classes.values.filter { locations.getValue(it.template["location"].asString)["region_id"].asString == regionId }
        fun distinct(field: String, table: Map<String, JsonObject>) = JsonArray().apply { inRegion.map { it.template[field].asString }.distinct().forEach { add(table[it]) } }
        return JsonObject().apply {
            add("instructors", distinct("instructor", instructors))
            add("class_types", distinct("class_type", classTypes))
            add("class_rooms", distinct("room", rooms))
        }
    }

    private fun scheduledClasses(q: Map<String, String>): JsonObject {
        fun ids(name: String) = q[name]?.split(",")
        val date = LocalDate.parse(q["date"])
        val atLocations = ids("locations") ?: locations.values.filter { it["region_id"].asString == q["region"] }.map { it["id"].asString }
        val chosen = classes.values.filter { c ->
            c.start.toLocalDate() == date && c.template["location"].asString in atLocations &&
                listOf("instructors" to "instructor", "class_types" to "class_type", "rooms" to "room")
                    .all { (filter, field) -> ids(filter)?.contains(c.template[field].asString) ?: true }
        }
        val page = page(chosen.map(::classJson), q["page"]?.toInt(), CLASS_PAGE_SIZE)
        return JsonObject().apply {
            add("scheduled_classes", page["results"])
            add("total_pages", page.getAsJsonObject("meta")["total_pages"])
        }
    }

    private fun checkUser(userId: String?) {
        if (userId != account["id"].asString) formError("There is no customer $userId.", "user_id")
    }

    /** One tile that counts the customer's classes. */
    private fun gamification(body: JsonObject): JsonObject {
        checkUser(body["user_id"]?.asString)
        val done = bookings.count { it.status == CHECKED_IN }
        fun component(type: String, text: String, url: String? = null) = JsonObject().apply {
            addProperty("component", if (url == null) "TEXT" else "BUTTON")
            add("content", JsonObject().apply { addProperty("type", type); addProperty("text", text) })
            add("action", JsonObject().apply { addProperty("url", url); addProperty("open_link_in_app_tab", url != null) })
        }
        val tile = JsonObject().apply {
            add("components", JsonArray().apply {
                add(component("header", "$done classes"))
                add(component("subheader", "${MILESTONE - done % MILESTONE} to your next milestone"))
                add(component("description", "Every class you check in to counts."))
                add(component("secondary", "See your history", seed["tenant_config"].asJsonObject["brand_url"].asString + "/history"))
            })
        }
        return JsonObject().apply {
            add("data", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("app_id", account["id"].asString)
                    addProperty("medium", "app")
                    add("tiles_carousel", JsonArray().apply { add(tile) })
                })
            })
        }
    }

    private companion object {
        const val PENDING = "Pending"
        const val NO_OPEN_SPOTS = "There are no open spots available."
        const val CHECKED_IN = "Check in"
        const val CANCELLED = "Standard cancel"
        const val PENALTY_CANCEL = "Penalty cancel"
        const val PAGE_SIZE = 20
        /** A day's classes come three to a page (more than a screen holds): the region's four of a day take two pages. */
        const val CLASS_PAGE_SIZE = 3
        const val SPOTS_PER_ROW = 3
        const val CHECK_IN_OPENS_MINUTES = 60L
        const val MILESTONE = 10
        val PUBLIC = setOf("tenant", "countries", "regions", "configuration-files")
        val SIGN_UP = listOf("accounts")
        val IMAGE_HEADERS = listOf(listOf(0x89, 0x50, 0x4E, 0x47), listOf(0xFF, 0xD8, 0xFF))
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}

fun main(args: Array<String>) {
    val backend = StudioBackend(args[0].toInt())
    backend.start()
    println("Studio backend stand-in on http://localhost:${backend.port}/")
}
