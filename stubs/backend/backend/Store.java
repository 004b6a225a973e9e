// Stands in for the app's servers (its web service, Twilio's SMS API and its push socket); written for this project.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The web service's data and answers, in memory, seeded from stubs/backend/seed.json. Every
 * answer is {"status": 1|0, "messsage": ..., "result": ...}. Pushes go out through {@link Pusher}.
 */
class Store {

    interface Pusher {
        /** Sends a frame to one user's sockets, or to every socket when userId is null. */
        void push(Integer userId, String json);
    }

    static class User {
        Integer userId, roleId, referredBy;
        String firstName, lastName, email, password, mobileNumber = "", facebookId, googleId, promoCode,
                profilePicture = "", referralCode, deviceToken, deviceId, registeredDate;
        Boolean appNotification = true, emailNotification = true, smsNotification = true, appLiked = false,
                clockedIn = false;
    }

    static class Vehicle {
        Integer vehicleId, userId, gasTypeId;
        String year, make, model, trim, vehicleType, vehicleSize, vehicleName, licencePlate, colorCode, note;
        Double fuelCapacity;
        transient boolean deleted;
    }

    static class Card {
        Integer cardId, userId;
        String cardType, cardNumber, expMonth, expYear, zipCode;
        Boolean isDefault = false;
        transient boolean removed;
    }

    static class Model {
        String year, make, model, trim, vehicle, vehicleType, vehicleSize;
        Double fuelCapacity;
    }

    static class Promo {
        Integer promoCodeId;
        String promoCode;
        Double discountPerGallon;
    }

    static class Chat {
        Integer userId, receiverId;
        String message, dateTimeStamp, profilePic;
    }

    static class Order {
        Integer orderId, customerId, userVehicleId, cardId, deliveryTimeId, gasTypeId, promoCodeId,
                referrerUserId, orderStatusId = 1, driverId;
        String deliveryAddress, deliveryCity, deliveryState, deliveryZipCode, orderNote, deviceId,
                requestDateTime, completedDateTime, cancellationReason, cancellationComment;
        Double deliveryLatitude, deliveryLongitude, pricePerGallon, upcharge, gallons, discount, balanceUsed, amount;
        List<Chat> chat = new ArrayList<Chat>();
        Map<Integer, Integer> unread = new HashMap<Integer, Integer>();

        boolean open() {
            return orderStatusId < 5;
        }
    }

    static final List<String> CARD_TYPES = Arrays.asList("Visa", "Mastercard", "American Express", "Discover", "JCB", "Diners Club");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Pusher pusher;
    final String baseUrl;

    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<Integer, Vehicle> vehicles = new LinkedHashMap<Integer, Vehicle>();
    private final Map<Integer, Card> cards = new LinkedHashMap<Integer, Card>();
    private final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();
    private final List<Model> catalogue;
    private final List<Promo> promos;
    private final List<String> zipcodes;
    private final Map<Integer, List<Map<String, Object>>> notifications = new HashMap<Integer, List<Map<String, Object>>>();
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();
    private final Map<String, String> smsByNumber = new HashMap<String, String>();
    private double regularPrice, premiumPrice, ultraFastUpcharge, referralDiscountPerGallon, referrerBonus;
    private boolean rainOut;
    private int nextId = 1;

    Store(File seedFile, String baseUrl, Pusher pusher) throws IOException {
        this.baseUrl = baseUrl;
        this.pusher = pusher;
        JsonObject seed;
        InputStreamReader in = new InputStreamReader(new FileInputStream(seedFile), "UTF-8");
        try {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } finally {
            in.close();
        }
        JsonObject prices = seed.getAsJsonObject("prices");
        regularPrice = prices.get("regularPrice").getAsDouble();
        premiumPrice = prices.get("premiumPrice").getAsDouble();
        ultraFastUpcharge = prices.get("ultraFastUpcharge").getAsDouble();
        referralDiscountPerGallon = seed.get("referralDiscountPerGallon").getAsDouble();
        referrerBonus = seed.get("referrerBonus").getAsDouble();
        rainOut = seed.get("rainOut").getAsBoolean();
        zipcodes = new ArrayList<String>(Arrays.asList(gson.fromJson(seed.get("servicedZipcodes"), String[].class)));
        promos = Arrays.asList(gson.fromJson(seed.get("promoCodes"), Promo[].class));
        catalogue = Arrays.asList(gson.fromJson(seed.get("catalogue"), Model[].class));
        for (User u : gson.fromJson(seed.get("users"), User[].class)) {
            users.put(u.userId, u);
            nextId = Math.max(nextId, u.userId + 1);
        }
        for (Vehicle v : gson.fromJson(seed.get("vehicles"), Vehicle[].class)) {
            vehicles.put(v.vehicleId, v);
            nextId = Math.max(nextId, v.vehicleId + 1);
        }
        for (Card c : gson.fromJson(seed.get("cards"), Card[].class)) {
            cards.put(c.cardId, c);
            nextId = Math.max(nextId, c.cardId + 1);
        }
    }

    // ---------------------------------------------------------------- web service

    /** Answers one web service call, or returns null for a name the app does not call. */
    synchronized Map<String, Object> call(String name, JsonObject b) {
        switch (name) {
            case "Register": return register(b);
            case "Login": return login(b);
            case "SocialNetworkLogin": return socialNetworkLogin(b);
            case "RetrievePassword": return retrievePassword(b);
            case "Logout": return logout(b);
            case "GetVehicleYear": return ok("Vehicle years", distinct(null, null, "year"));
            case "GetVehicleMakeByYear": return ok("Vehicle makes", distinct(str(b, "year"), null, "make"));
            case "GetVehicleModelByYearMake": return ok("Vehicle models", distinct(str(b, "year"), str(b, "make"), "model"));
            case "GetVehicleByYearMakeModel": return vehicleByYearMakeModel(b);
            case "InsertUserVehicle": return insertUserVehicle(b);
            case "UpdateUserVehicle": return updateUserVehicle(b);
            case "DeleteUserVehicle": return deleteUserVehicle(b);
            case "GetUserVehicleByUserId": return userVehicles(b, false);
            case "GetFreeUserVehicleByUserId": return userVehicles(b, true);
            case "AddCard": return addCard(b);
            case "GetCardsByUser": return cardsByUser(b);
            case "GetDefaultCard": return defaultCard(b);
            case "SetDefaultCard": return setDefaultCard(b);
            case "RemoveCard": return removeCard(b);
            case "GetGasTypes": return gasTypes();
            case "GetServicedZipcodes": return ok("Serviced zip codes", zipcodes);
            case "GetRainOutOrderStatus": return ok(rainOut ? "Orders may be delayed by rain" : "No rain-out", rainOut);
            case "IsClockInDriverAvailable": return driverAvailable();
            case "VerifyPromoCode": return verifyPromoCode(b);
            case "SendFillUpRequest": return sendFillUpRequest(b);
            case "GetOpenOrderOfCustomer": return openOrders(b);
            case "GetOpenOrderCountOfCustomer": return openOrderCount(b);
            case "GetOrderHistoryByUser": return orderHistory(b);
            case "UpdateFillUpRequestStatus": return updateFillUpRequestStatus(b);
            case "SendChatMessage": return sendChatMessage(b);
            case "GetConversationByOrderId": return conversation(b);
            case "GetPushNotificationsByUserId": return pushNotifications(b);
            case "GetReferralByUserId": return referrals(b);
            case "ManageAppLike": return manageAppLike(b);
            case "GetAppLikeCount": return appLikeCount();
            default: return null;
        }
    }

    // Accounts

    private Map<String, Object> register(JsonObject b) {
        String email = str(b, "email");
        if (empty(email) || empty(str(b, "password"))) return fail("E-mail and password are required");
        if (userByEmail(email) != null) return fail("This e-mail is already registered");
        User u = newUser(str(b, "firstName"), str(b, "lastName"), email, str(b, "referralCode"));
        u.password = str(b, "password");
        u.mobileNumber = nz(str(b, "mobileNumber"));
        u.deviceToken = str(b, "deviceToken");
        u.deviceId = str(b, "deviceId");
        return ok("Registration successful", userResult(u));
    }

    private Map<String, Object> login(JsonObject b) {
        User u = userByEmail(str(b, "email"));
        if (u == null) return fail("No account found for this e-mail");
        if (!nz(u.password).equals(str(b, "password")) || empty(u.password)) return fail("Incorrect password");
        if (!u.roleId.equals(integer(b, "roleId"))) return fail("This account cannot sign in here");
        u.deviceToken = str(b, "deviceToken");
        u.deviceId = str(b, "deviceId");
        return ok("Login successful", userResult(u));
    }

    private Map<String, Object> socialNetworkLogin(JsonObject b) {
        String facebookId = str(b, "facebookId"), googleId = str(b, "googleId"), email = str(b, "email");
        User u = null;
        for (User x : users.values()) {
            if ((!empty(facebookId) && facebookId.equals(x.facebookId)) || (!empty(googleId) && googleId.equals(x.googleId))) u = x;
        }
        if (u == null && !empty(email)) u = userByEmail(email);
        if (u == null) {
            u = newUser(str(b, "firstName"), str(b, "lastName"), email, str(b, "referralCode"));
            u.password = "";
            u.profilePicture = nz(str(b, "profilePic"));
        }
        if (!u.roleId.equals(integer(b, "roleId"))) return fail("This account cannot sign in here");
        if (!empty(facebookId)) u.facebookId = facebookId;
        if (!empty(googleId)) u.googleId = googleId;
        u.deviceToken = str(b, "deviceToken");
        u.deviceId = str(b, "deviceId");
        return ok("Login successful", userResult(u));
    }

    private Map<String, Object> retrievePassword(JsonObject b) {
        User u = userByEmail(str(b, "email"));
        if (u == null || !u.roleId.equals(integer(b, "roleId"))) return fail("No account found for this e-mail");
        return ok("Your password has been sent to " + u.email, null);
    }

    private Map<String, Object> logout(JsonObject b) {
        User u = users.get(integer(b, "userId"));
        if (u == null) return fail("User not found");
        u.deviceToken = null;
        return ok("Logged out", null);
    }

    /** UpdateUserProfile: the multipart's text parts, plus an optional profilePictureFile. */
    synchronized Map<String, Object> updateUserProfile(Map<String, String> parts, byte[] picture, String pictureName) {
        User u = users.get(toInt(parts.get("userId")));
        if (u == null) return fail("User not found");
        String email = parts.get("email");
        if (!empty(email) && userByEmail(email) != null && userByEmail(email) != u) return fail("This e-mail is already registered");
        if (!empty(email)) u.email = email;
        if (parts.containsKey("firstName")) u.firstName = parts.get("firstName");
        if (parts.containsKey("lastName")) u.lastName = parts.get("lastName");
        if (!empty(parts.get("password"))) u.password = parts.get("password");
        if (parts.containsKey("mobileNumber")) u.mobileNumber = parts.get("mobileNumber");
        if (!empty(parts.get("facebookId"))) u.facebookId = parts.get("facebookId");
        if (!empty(parts.get("googleId"))) u.googleId = parts.get("googleId");
        u.emailNotification = flag(parts.get("emailNotification"), u.emailNotification);
        u.appNotification = flag(parts.get("appNotification"), u.appNotification);
        u.smsNotification = flag(parts.get("smsNotification"), u.smsNotification);
        if (picture != null) {
            String ext = pictureName != null && pictureName.lastIndexOf('.') > 0 ? pictureName.substring(pictureName.lastIndexOf('.')) : ".jpg";
            String file = u.userId + "-" + (nextId++) + ext;
            uploads.put(file, picture);
            u.profilePicture = baseUrl + "/uploads/" + file;
        }
        return ok("Profile updated", userResult(u));
    }

    private User newUser(String firstName, String lastName, String email, String referralCode) {
        User u = new User();
        u.userId = nextId++;
        u.roleId = 1;
        u.firstName = nz(firstName);
        u.lastName = nz(lastName);
        u.email = email;
        String letters = u.firstName.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.US);
        u.promoCode = (letters.isEmpty() ? "USER" : letters.substring(0, Math.min(5, letters.length()))) + u.userId;
        User referrer = userByPromoCode(referralCode);
        if (referrer != null) {
            u.referralCode = referrer.promoCode;
            u.referredBy = referrer.userId;
        }
        u.registeredDate = now();
        users.put(u.userId, u);
        return u;
    }

    private Map<String, Object> userResult(User u) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("userId", u.userId);
        m.put("roleId", u.roleId);
        m.put("firstName", u.firstName);
        m.put("lastName", u.lastName);
        m.put("email", u.email);
        m.put("password", u.password);
        m.put("mobileNumber", nz(u.mobileNumber));
        m.put("facebookId", nz(u.facebookId));
        m.put("googleId", nz(u.googleId));
        m.put("promoCode", u.promoCode);
        m.put("profilePicture", u.profilePicture);
        m.put("appNotification", u.appNotification);
        m.put("emailNotification", u.emailNotification);
        m.put("smsNotification", u.smsNotification);
        m.put("appLiked", u.appLiked);
        return m;
    }

    // Vehicles

    private List<String> distinct(String year, String make, String key) {
        List<String> out = new ArrayList<String>();
        for (Model m : catalogue) {
            if ((year != null && !year.equals(m.year)) || (make != null && !make.equals(m.make))) continue;
            String v = key.equals("year") ? m.year : key.equals("make") ? m.make : m.model;
            if (!out.contains(v)) out.add(v);
        }
        Collections.sort(out);
        if (key.equals("year")) Collections.reverse(out);
        return out;
    }

    private Model model(String year, String make, String model) {
        for (Model m : catalogue) {
            if (m.year.equals(year) && m.make.equals(make) && m.model.equals(model)) return m;
        }
        return null;
    }

    private Map<String, Object> vehicleByYearMakeModel(JsonObject b) {
        Model m = model(str(b, "year"), str(b, "make"), str(b, "model"));
        return m == null ? fail("Vehicle not found") : ok("Vehicle found", m);
    }

    private Map<String, Object> insertUserVehicle(JsonObject b) {
        if (!users.containsKey(integer(b, "userId"))) return fail("User not found");
        Vehicle v = new Vehicle();
        v.vehicleId = nextId++;
        v.userId = integer(b, "userId");
        String error = fillVehicle(v, b);
        if (error != null) return fail(error);
        vehicles.put(v.vehicleId, v);
        return ok("Vehicle added", vehicleResult(v));
    }

    private Map<String, Object> updateUserVehicle(JsonObject b) {
        Vehicle v = vehicles.get(integer(b, "vehicleId"));
        if (v == null || v.deleted || !v.userId.equals(integer(b, "userId"))) return fail("Vehicle not found");
        String error = fillVehicle(v, b);
        return error != null ? fail(error) : ok("Vehicle updated", vehicleResult(v));
    }

    private String fillVehicle(Vehicle v, JsonObject b) {
        if (empty(str(b, "year")) || empty(str(b, "make")) || empty(str(b, "model"))) return "Please select year, make and model";
        if (empty(str(b, "licencePlate"))) return "Please enter the licence plate";
        Model m = model(str(b, "year"), str(b, "make"), str(b, "model"));
        v.year = str(b, "year");
        v.make = str(b, "make");
        v.model = str(b, "model");
        v.gasTypeId = integer(b, "gasTypeId") == 1 ? 1 : 2;
        v.trim = or(str(b, "trim"), m == null ? "" : m.trim);
        v.vehicleName = or(str(b, "vehicleName"), m == null ? v.make + " " + v.model : m.vehicle);
        v.vehicleType = or(str(b, "vehicleType"), m == null ? "car" : m.vehicleType);
        v.vehicleSize = or(str(b, "vehicleSize"), m == null ? "small" : m.vehicleSize);
        v.fuelCapacity = b.has("fuelCapacity") && !b.get("fuelCapacity").isJsonNull() ? b.get("fuelCapacity").getAsDouble()
                : m == null ? 0.0 : m.fuelCapacity;
        v.licencePlate = str(b, "licencePlate");
        v.colorCode = nz(str(b, "colorCode"));
        v.note = nz(str(b, "note"));
        return null;
    }

    private Map<String, Object> deleteUserVehicle(JsonObject b) {
        Vehicle v = vehicles.get(integer(b, "vehicleId"));
        if (v == null || v.deleted || !v.userId.equals(integer(b, "userId"))) return fail("Vehicle not found");
        if (openOrderOf(v) != null) return fail("This vehicle has an open order and can't be removed");
        v.deleted = true;
        return ok("Vehicle removed", null);
    }

    private Map<String, Object> userVehicles(JsonObject b, boolean freeOnly) {
        Integer userId = integer(b, "userId");
        if (!users.containsKey(userId)) return fail("User not found");
        List<Object> out = new ArrayList<Object>();
        for (Vehicle v : vehicles.values()) {
            if (v.deleted || !v.userId.equals(userId) || (freeOnly && openOrderOf(v) != null)) continue;
            out.add(vehicleResult(v));
        }
        return ok(out.isEmpty() ? "No vehicles" : "Vehicles", out);
    }

    private JsonObject vehicleResult(Vehicle v) {
        JsonObject o = gson.toJsonTree(v).getAsJsonObject();
        o.addProperty("anyOpenOrder", openOrderOf(v) != null);
        return o;
    }

    private Order openOrderOf(Vehicle v) {
        for (Order o : orders.values()) {
            if (o.open() && o.userVehicleId.equals(v.vehicleId)) return o;
        }
        return null;
    }

    // Cards

    private Map<String, Object> addCard(JsonObject b) {
        Integer userId = integer(b, "customerId");
        if (!users.containsKey(userId)) return fail("User not found");
        String type = str(b, "cardType"), number = nz(str(b, "cardNumber")).replace(" ", ""), cvv = nz(str(b, "cvv"));
        if (!CARD_TYPES.contains(type)) return fail("Invalid card type");
        if (!number.matches("\\d{12,19}") || !luhn(number)) return fail("Invalid card number");
        int month = toInt(str(b, "expMonth")), year = toInt(str(b, "expYear"));
        if (year < 100) year += 2000;
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (month < 1 || month > 12) return fail("Invalid expiry month");
        if (year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) return fail("This card has expired");
        if (!cvv.matches(type.equals("American Express") ? "\\d{4}" : "\\d{3}")) return fail("Invalid CVV");
        Card c = new Card();
        c.cardId = nextId++;
        c.userId = userId;
        c.cardType = type;
        c.cardNumber = number.substring(number.length() - 4);
        c.expMonth = str(b, "expMonth");
        c.expYear = str(b, "expYear");
        c.zipCode = str(b, "zipCode");
        c.isDefault = defaultCardOf(userId) == null;
        cards.put(c.cardId, c);
        return ok("Card added", c);
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private Map<String, Object> cardsByUser(JsonObject b) {
        List<Card> out = new ArrayList<Card>();
        for (Card c : cards.values()) {
            if (!c.removed && c.userId.equals(integer(b, "userId"))) out.add(c);
        }
        return ok(out.isEmpty() ? "No cards" : "Cards", out);
    }

    private Card defaultCardOf(Integer userId) {
        for (Card c : cards.values()) {
            if (!c.removed && c.userId.equals(userId) && c.isDefault) return c;
        }
        return null;
    }

    private Map<String, Object> defaultCard(JsonObject b) {
        Card c = defaultCardOf(integer(b, "userId"));
        return ok(c == null ? "No default card, please add a card" : "Default card", c);
    }

    private Map<String, Object> setDefaultCard(JsonObject b) {
        Card c = cards.get(integer(b, "cardId"));
        if (c == null || c.removed || !c.userId.equals(integer(b, "userId"))) return fail("Card not found");
        for (Card x : cards.values()) {
            if (x.userId.equals(c.userId)) x.isDefault = x == c;
        }
        return ok("Default card updated", null);
    }

    private Map<String, Object> removeCard(JsonObject b) {
        Card c = cards.get(integer(b, "cardId"));
        if (c == null || c.removed || !c.userId.equals(integer(b, "userId"))) return fail("Card not found");
        c.removed = true;
        if (c.isDefault) {
            c.isDefault = false;
            Card next = null;
            for (Card x : cards.values()) {
                if (!x.removed && x.userId.equals(c.userId)) next = x;
            }
            if (next != null) next.isDefault = true;
        }
        return ok("Card removed", null);
    }

    // Service

    private Map<String, Object> gasTypes() {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("regularPrice", "$" + money(regularPrice));
        m.put("premiumPrice", "$" + money(premiumPrice));
        m.put("ultraFastUpcharge", "$" + money(ultraFastUpcharge) + "/gal");
        return ok("Gas types", m);
    }

    private User availableDriver() {
        for (User u : users.values()) {
            if (u.roleId == 2 && u.clockedIn) return u;
        }
        return null;
    }

    private static final String NO_DRIVER = "No driver is available right now. Please try again later.";

    private Map<String, Object> driverAvailable() {
        boolean any = availableDriver() != null;
        return ok(any ? "A driver is available" : NO_DRIVER, any);
    }

    // Orders

    private Map<String, Object> verifyPromoCode(JsonObject b) {
        String code = nz(str(b, "promoCode")).trim();
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        for (Promo p : promos) {
            if (p.promoCode.equalsIgnoreCase(code)) {
                r.put("codeType", "promo");
                r.put("promoCodeId", p.promoCodeId);
                r.put("referrerUserId", 0);
                return ok("Promo code applied: $" + money(p.discountPerGallon) + " off per gallon", r);
            }
        }
        User referrer = userByPromoCode(code);
        if (referrer == null) return fail("Invalid promo code");
        if (referrer.userId.equals(integer(b, "customerId"))) return fail("You can't use your own code");
        r.put("codeType", "referral");
        r.put("promoCodeId", 0);
        r.put("referrerUserId", referrer.userId);
        return ok("Referral code applied: $" + money(referralDiscountPerGallon) + " off per gallon", r);
    }

    private Map<String, Object> sendFillUpRequest(JsonObject b) {
        User customer = users.get(integer(b, "customerId"));
        if (customer == null) return fail("User not found");
        Vehicle v = vehicles.get(integer(b, "userVehicleId"));
        if (v == null || v.deleted || !v.userId.equals(customer.userId)) return fail("Please select a vehicle");
        if (openOrderOf(v) != null) return fail("This vehicle already has an open order");
        Card c = cards.get(integer(b, "cardId"));
        if (c == null || c.removed || !c.userId.equals(customer.userId)) return fail("Please select a payment card");
        if (!zipcodes.contains(nz(str(b, "deliveryZipCode")).trim())) return fail("Sorry, we don't deliver to this zip code yet");
        int promoCodeId = integer(b, "promoCodeId"), referrerUserId = integer(b, "referrerUserId");
        if (promoCodeId != 0 && promo(promoCodeId) == null) return fail("Invalid promo code");
        if (referrerUserId != 0 && (!users.containsKey(referrerUserId) || referrerUserId == customer.userId)) return fail("Invalid referral code");
        if (promoCodeId == 0 && referrerUserId == 0 && customer.referredBy != null && ordersOf(customer.userId).isEmpty()) {
            referrerUserId = customer.referredBy;
        }
        Order o = new Order();
        o.orderId = nextId++;
        o.customerId = customer.userId;
        o.userVehicleId = v.vehicleId;
        o.gasTypeId = v.gasTypeId;
        o.cardId = c.cardId;
        o.deliveryTimeId = integer(b, "deliveryTimeId") == 1 ? 1 : 2;
        o.promoCodeId = promoCodeId;
        o.referrerUserId = referrerUserId;
        o.deliveryAddress = nz(str(b, "deliveryAddress"));
        o.deliveryCity = str(b, "deliveryCity");
        o.deliveryState = str(b, "deliveryState");
        o.deliveryZipCode = str(b, "deliveryZipCode");
        o.deliveryLatitude = toDouble(str(b, "deliveryLatitude"));
        o.deliveryLongitude = toDouble(str(b, "deliveryLongitude"));
        o.orderNote = nz(str(b, "orderNote"));
        o.deviceId = str(b, "deviceId");
        o.pricePerGallon = v.gasTypeId == 1 ? regularPrice : premiumPrice;
        o.upcharge = o.deliveryTimeId == 1 ? ultraFastUpcharge : 0.0;
        o.requestDateTime = now();
        orders.put(o.orderId, o);
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("orderId", o.orderId);
        r.put("orderStatusId", o.orderStatusId);
        return ok("Your order has been placed", r);
    }

    private List<Order> ordersOf(Integer userId) {
        List<Order> out = new ArrayList<Order>();
        for (Order o : orders.values()) {
            if (o.customerId.equals(userId) || userId.equals(o.driverId)) out.add(o);
        }
        return out;
    }

    private Map<String, Object> openOrders(JsonObject b) {
        Integer userId = integer(b, "customerId");
        if (!users.containsKey(userId)) return fail("User not found");
        List<Object> out = new ArrayList<Object>();
        for (Order o : ordersOf(userId)) {
            if (!o.open()) continue;
            Map<String, Object> m = orderView(o);
            User driver = users.get(o.driverId);
            m.put("driverId", o.driverId == null ? 0 : o.driverId);
            m.put("driverName", driver == null ? "" : name(driver));
            m.put("driverMobileNumber", driver == null ? "" : nz(driver.mobileNumber));
            m.put("unreadMsgCount", unread(o, userId));
            m.put("deliveryLatitude", o.deliveryLatitude);
            m.put("deliveryLongitude", o.deliveryLongitude);
            out.add(m);
        }
        return ok(out.isEmpty() ? "No open orders" : "Open orders", out);
    }

    private Map<String, Object> openOrderCount(JsonObject b) {
        Integer userId = integer(b, "customerId");
        if (!users.containsKey(userId)) return fail("User not found");
        int n = 0;
        for (Order o : ordersOf(userId)) {
            if (o.open()) n++;
        }
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("openOrderCount", n);
        return ok("Open order count", r);
    }

    private Map<String, Object> orderHistory(JsonObject b) {
        Integer userId = integer(b, "userId");
        if (!users.containsKey(userId)) return fail("User not found");
        List<Object> out = new ArrayList<Object>();
        for (Order o : ordersOf(userId)) {
            Map<String, Object> m = orderView(o);
            Vehicle v = vehicles.get(o.userVehicleId);
            Promo p = promo(o.promoCodeId);
            User referrer = users.get(o.referrerUserId);
            User driver = users.get(o.driverId);
            m.put("year", v.year);
            m.put("make", v.make);
            m.put("vehicleNote", v.note);
            m.put("promoCode", p != null ? p.promoCode : referrer != null ? referrer.promoCode : "");
            m.put("totalDiscount", money(o.discount == null ? 0 : o.discount));
            m.put("fuelVolumeDispensed", o.gallons == null ? "0" : String.format(Locale.US, "%.3f", o.gallons));
            m.put("totalPayableAmount", o.amount == null ? "0" : money(o.amount));
            m.put("requestDateTime", o.requestDateTime);
            m.put("completedDateTime", o.completedDateTime);
            m.put("driverName", driver == null ? "" : name(driver));
            m.put("chat", o.chat);
            out.add(0, m);
        }
        return ok(out.isEmpty() ? "No orders yet" : "Order history", out);
    }

    /** The order's fields that both the open-order and the history views show. */
    private Map<String, Object> orderView(Order o) {
        Vehicle v = vehicles.get(o.userVehicleId);
        Card c = cards.get(o.cardId);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("orderId", o.orderId);
        m.put("orderStatusId", o.orderStatusId);
        m.put("deliveryTimeId", o.deliveryTimeId);
        m.put("gasTypeId", o.gasTypeId);
        m.put("deliveryAddress", o.deliveryAddress);
        m.put("orderNote", o.orderNote);
        m.put("model", v.model);
        m.put("licencePlate", v.licencePlate);
        m.put("vehicleType", v.vehicleType);
        m.put("vehicleSize", v.vehicleSize);
        m.put("colorCode", v.colorCode);
        m.put("cardType", c.cardType);
        m.put("creditCardNumber", c.cardNumber);
        return m;
    }

    private Map<String, Object> updateFillUpRequestStatus(JsonObject b) {
        Order o = orders.get(integer(b, "orderId"));
        if (o == null) return fail("Order not found");
        if (!o.open()) return fail(o.orderStatusId == 5 ? "This order is already completed" : "This order is already cancelled");
        int status = integer(b, "orderStatusId");
        User actor = users.get(integer(b, "driverId"));
        boolean byDriver = actor != null && actor.roleId == 2;
        if (status == 6) {
            o.orderStatusId = 6;
            o.cancellationReason = str(b, "cancellationReason");
            o.cancellationComment = str(b, "cancellationComment");
            notifyOrder(o, byDriver ? 6 : 5, byDriver ? "Your order #" + o.orderId + " was cancelled by the driver"
                    : "Your order #" + o.orderId + " was cancelled");
            return ok("Your order has been cancelled", null);
        }
        if (status < 2 || status > 5 || status <= o.orderStatusId) return fail("Invalid order status");
        if (o.driverId == null) {
            User driver = byDriver ? actor : availableDriver();
            if (driver == null) return fail(NO_DRIVER);
            o.driverId = driver.userId;
        }
        o.orderStatusId = status;
        User driver = users.get(o.driverId);
        if (status == 2) notifyOrder(o, 1, "Your order #" + o.orderId + " was accepted by " + name(driver));
        if (status == 3) notifyOrder(o, 2, name(driver) + " is on the way with your order #" + o.orderId);
        if (status == 4) notifyOrder(o, 3, name(driver) + " is filling up your vehicle");
        if (status == 5) complete(o);
        return ok("Order status updated", null);
    }

    private void complete(Order o) {
        Vehicle v = vehicles.get(o.userVehicleId);
        Promo p = promo(o.promoCodeId);
        o.gallons = v.fuelCapacity;
        double gross = round(o.gallons * (o.pricePerGallon + o.upcharge));
        double perGallon = p != null ? p.discountPerGallon : o.referrerUserId != 0 ? referralDiscountPerGallon : 0;
        double discount = Math.min(gross, round(o.gallons * perGallon));
        o.balanceUsed = Math.min(gross - discount, balance(o.customerId));
        o.discount = round(discount + o.balanceUsed);
        o.amount = round(gross - o.discount);
        o.completedDateTime = now();
        Map<String, Object> extra = new LinkedHashMap<String, Object>();
        extra.put("volumeDispensed", String.format(Locale.US, "%.3f", o.gallons));
        extra.put("gasType", o.gasTypeId == 1 ? "Regular" : "Premium");
        extra.put("payableAmount", money(o.amount));
        extra.put("completedDateTime", o.completedDateTime);
        extra.put("vehicleType", v.vehicleType);
        extra.put("vehicleSize", v.vehicleSize);
        extra.put("vehicleColor", v.colorCode);
        notifyOrder(o, 4, "Your order #" + o.orderId + " is complete: " + extra.get("volumeDispensed") + " gallons, $" + money(o.amount), extra);
    }

    // Chat

    private Map<String, Object> sendChatMessage(JsonObject b) {
        Order o = orders.get(integer(b, "orderId"));
        if (o == null) return fail("Order not found");
        User sender = users.get(integer(b, "senderId"));
        if (sender == null || !(sender.userId.equals(o.customerId) || sender.userId.equals(o.driverId))) return fail("You are not part of this order");
        if (empty(str(b, "message"))) return fail("Message can't be empty");
        Chat c = new Chat();
        c.userId = sender.userId;
        c.receiverId = sender.userId.equals(o.customerId) ? o.driverId : o.customerId;
        c.message = str(b, "message");
        c.dateTimeStamp = now();
        c.profilePic = sender.profilePicture;
        o.chat.add(c);
        if (c.receiverId != null) {
            o.unread.put(c.receiverId, unread(o, c.receiverId) + 1);
            Map<String, Object> frame = frame(8, o, sender, "New message from " + name(sender));
            pusher.push(c.receiverId, gson.toJson(frame));
        }
        return ok("Message sent", c);
    }

    private Map<String, Object> conversation(JsonObject b) {
        Order o = orders.get(integer(b, "orderId"));
        if (o == null) return fail("Order not found");
        Integer userId = integer(b, "userId");
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("unreadMsgCount", unread(o, userId));
        r.put("chat", o.chat);
        o.unread.remove(userId);
        return ok("Conversation", r);
    }

    private int unread(Order o, Integer userId) {
        Integer n = o.unread.get(userId);
        return n == null ? 0 : n;
    }

    // Notifications, referrals and likes

    private Map<String, Object> pushNotifications(JsonObject b) {
        List<Map<String, Object>> list = notifications.get(integer(b, "userId"));
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        if (list != null) out.addAll(list);
        Collections.reverse(out);
        return ok(out.isEmpty() ? "No notifications" : "Notifications", out);
    }

    private Map<String, Object> referrals(JsonObject b) {
        User me = users.get(integer(b, "userId"));
        if (me == null) return fail("User not found");
        List<Object> history = new ArrayList<Object>();
        for (User u : users.values()) {
            if (!me.userId.equals(u.referredBy)) continue;
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("userId", u.userId);
            m.put("firstName", u.firstName);
            m.put("lastName", u.lastName);
            m.put("registeredDate", u.registeredDate);
            history.add(m);
        }
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("referralHistory", history);
        r.put("discountEarned", "$" + money(earned(me.userId)));
        r.put("remainingBalance", "$" + money(balance(me.userId)));
        return ok("Referrals", r);
    }

    /** A referrer earns the bonus for each completed order placed with their code. */
    private double earned(Integer userId) {
        double sum = 0;
        for (Order o : orders.values()) {
            if (o.orderStatusId == 5 && userId.equals(o.referrerUserId)) sum += referrerBonus;
        }
        return sum;
    }

    /** What is left of the earned bonus; it is taken off the user's next completed orders. */
    private double balance(Integer userId) {
        double used = 0;
        for (Order o : orders.values()) {
            if (o.orderStatusId == 5 && o.customerId.equals(userId) && o.balanceUsed != null) used += o.balanceUsed;
        }
        return round(earned(userId) - used);
    }

    private Map<String, Object> manageAppLike(JsonObject b) {
        User u = users.get(integer(b, "userId"));
        if (u == null) return fail("User not found");
        u.appLiked = !b.has("appLiked") || b.get("appLiked").isJsonNull() || b.get("appLiked").getAsBoolean();
        return ok(u.appLiked ? "Thanks for liking the app" : "Like removed", null);
    }

    private Map<String, Object> appLikeCount() {
        int n = 0;
        for (User u : users.values()) {
            if (u.appLiked) n++;
        }
        return ok("App likes", n);
    }

    // ---------------------------------------------------------------- Twilio

    /** Keeps an SMS; answers null when To has no country code. */
    synchronized Map<String, Object> sms(String accountSid, String to, String from, String body) {
        if (to == null || !to.startsWith("+")) return null;
        smsByNumber.put(to, body);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        // The sid in this stub is "SM" plus the hex digits of System.nanoTime(), so it is at most
        // 18 characters long. A Twilio message SID is "SM" followed by 32 hex characters.
        m.put("sid", "SM" + Long.toHexString(System.nanoTime()));
        m.put("account_sid", accountSid);
        m.put("to", to);
        m.put("from", from);
        m.put("body", body);
        // The status is always "queued" in this stub and never changes afterwards. On Twilio, a
        // message's status moves on to values such as sent, delivered or failed.
        m.put("status", "queued");
        // The date here is "yyyy-MM-dd HH:mm:ss" in UTC, from now(). Twilio's JSON responses give
        // date_created in RFC 2822 form instead.
        m.put("date_created", now());
        return m;
    }

    synchronized String lastSmsTo(String number) {
        return smsByNumber.get(number);
    }

    synchronized String deviceTokenOf(String email) {
        User u = userByEmail(email);
        return u == null ? null : u.deviceToken;
    }

    // ---------------------------------------------------------------- admin

    synchronized void setPrices(double regular, double premium, double upcharge) {
        regularPrice = regular;
        premiumPrice = premium;
        ultraFastUpcharge = upcharge;
        String text = "New prices: regular $" + money(regular) + ", premium $" + money(premium);
        for (User u : users.values()) {
            if (u.roleId == 1) keep(u.userId, 7, text, null, null);
        }
        Map<String, Object> f = new LinkedHashMap<String, Object>();
        f.put("pushTypeId", 7);
        f.put("messsage", text);
        pusher.push(null, gson.toJson(f));
    }

    synchronized void setRainOut(boolean on) {
        rainOut = on;
        Map<String, Object> f = new LinkedHashMap<String, Object>();
        f.put("pushTypeId", 11);
        f.put("RainOutOrderStatus", on);
        f.put("messsage", on ? "Orders may be delayed by rain" : "Rain-out is over");
        pusher.push(null, gson.toJson(f));
    }

    synchronized void setDriverAvailable(int driverId, boolean clockedIn) {
        User d = users.get(driverId);
        if (d == null || d.roleId != 2) throw new IllegalArgumentException("No driver " + driverId);
        d.clockedIn = clockedIn;
        boolean any = availableDriver() != null;
        Map<String, Object> f = new LinkedHashMap<String, Object>();
        f.put("pushTypeId", 12);
        f.put("isDriverAvailable", any);
        f.put("messsage", any ? "A driver is available" : NO_DRIVER);
        pusher.push(null, gson.toJson(f));
    }

    // ---------------------------------------------------------------- pushes

    private Map<String, Object> frame(int pushTypeId, Order o, User sender, String text) {
        Map<String, Object> f = new LinkedHashMap<String, Object>();
        f.put("pushTypeId", pushTypeId);
        f.put("orderId", o.orderId);
        f.put("senderId", sender == null ? 0 : sender.userId);
        f.put("senderName", sender == null ? "" : name(sender));
        f.put("messsage", text);
        return f;
    }

    private void notifyOrder(Order o, int pushTypeId, String text) {
        notifyOrder(o, pushTypeId, text, null);
    }

    /** Keeps the notification for the customer and sends the frame to the customer and the driver. */
    private void notifyOrder(Order o, int pushTypeId, String text, Map<String, Object> extra) {
        User driver = users.get(o.driverId);
        Map<String, Object> f = frame(pushTypeId, o, driver, text);
        if (extra != null) f.putAll(extra);
        keep(o.customerId, pushTypeId, text, driver, o.orderId);
        String json = gson.toJson(f);
        pusher.push(o.customerId, json);
        if (o.driverId != null) pusher.push(o.driverId, json);
    }

    private void keep(Integer userId, int templateId, String text, User sender, Integer orderId) {
        Map<String, Object> n = new LinkedHashMap<String, Object>();
        n.put("pushTemplateId", templateId);
        n.put("notificationMsg", text);
        n.put("date", now());
        n.put("senderUserName", sender == null ? "" : name(sender));
        n.put("senderProfilePic", sender == null ? "" : sender.profilePicture);
        n.put("orderId", orderId);
        List<Map<String, Object>> list = notifications.get(userId);
        if (list == null) notifications.put(userId, list = new ArrayList<Map<String, Object>>());
        list.add(n);
    }

    // ---------------------------------------------------------------- helpers

    private User userByEmail(String email) {
        for (User u : users.values()) {
            if (email != null && email.trim().equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    private User userByPromoCode(String code) {
        for (User u : users.values()) {
            if (code != null && code.trim().equalsIgnoreCase(u.promoCode)) return u;
        }
        return null;
    }

    private Promo promo(Integer id) {
        for (Promo p : promos) {
            if (p.promoCodeId.equals(id)) return p;
        }
        return null;
    }

    static Map<String, Object> ok(String message, Object result) {
        return reply(1, message, result);
    }

    static Map<String, Object> fail(String message) {
        return reply(0, message, null);
    }

    static Map<String, Object> reply(int status, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("status", status);
        m.put("messsage", message);
        m.put("result", result);
        return m;
    }

    private static String name(User u) {
        return (nz(u.firstName) + " " + nz(u.lastName)).trim();
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b == null ? null : b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** An integer property, 0 when absent. */
    private static int integer(JsonObject b, String key) {
        return toInt(str(b, key));
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0.0;
        }
    }

    private static Boolean flag(String s, Boolean old) {
        return "true".equalsIgnoreCase(s) ? Boolean.TRUE : "false".equalsIgnoreCase(s) ? Boolean.FALSE : old;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String or(String s, String fallback) {
        return empty(s) ? fallback : s;
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
