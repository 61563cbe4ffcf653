// Stand-in for the app's server, which cannot be had: a small HTTP server (JDK httpserver + Gson) that answers the Retrofit interface's paths generically.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Records live in memory by resource key: the path's controller segment without its "wph?" prefix, in lower case
 * (/wph-platform/base/car/saveOrUpdate and /wph-fleet/wphfCar/save are both "car"), unless TABLE names another.
 * The reply's shape (list, page object, one record, string) is read from the app's Retrofit interface.
 */
@SuppressWarnings("unchecked")
public class BackendServer {

    public static final String OK = "200";
    static final String FAIL = "500";
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final Set<String> PAGING = new HashSet<>(Arrays.asList("token", "pageNum", "pageSize", "startRow", "pageIndex"));
    static final List<String> CODE_KEYS = Arrays.asList("captcha", "smsCode", "verifyCode", "validateCode", "verificationCode", "checkCode");
    static final List<String> PHONE_KEYS = Arrays.asList("account", "phone", "mobile", "telephone", "customerCode");
    /**
     * Path endings whose action or resource the generic rules cannot tell: "verb:resource", either part may be empty,
     * then what its answers join (see joined); "~" looks records up by the values sent, whatever their names;
     * "a>b" reads the request's a as b; "a=b" answers only the records whose a is b.
     */
    static final Map<String, String> TABLE = new HashMap<>();

    static {
        String[] rows = {
                "register:user", "enterprise/register",
                "login:user", "gatewayAction/auth smsAuth",
                "wxcheck:user", "wechatBindCheck",
                "wxbind:user", "wechatBind",
                "me:user", "enterprise/info enterprise/update updateSysUser",
                "password:user", "forgetPassword",
                "close:user", "closeAccount",
                "logout:", "loginOut gatewayAction/logout",
                "sms:", "smsCaptcha userContractSms sendVerification",
                "verify:", "verifyCode",
                "token:", "wpheBaidu/accessToken wpheWechat/accessToken",
                "one:wechatuser", "wpheWechat/userInfo",
                "one:ocr", "ocrPounds",
                "one:jtaq", "jtaq/accountStatus",
                "unread:notice", "getUnReadMessageTotal",
                ":message", "notice/deleteNotice", // a typed list's swipe deletes a notice made for the caller
                "read:message", "notice/markAlreadyRead wphmMessage/read", // a typed list, opened, reads the caller's notices of its type; a tapped 消息中心 row's screen reads its notice
                "deal:entrustorder", "orderImmediately",
                "tasks:taskorder", "batchDispatch",
                "entrust:entrustorder", "wphtEntrustOrder/saveInBatch",
                "mine:", "wphtTaskOrder/info wphtEntrustOrder/info",
                "info:", "wphtTransportOrder/info",
                "::fleet:fleetId:fleet main:driver:driver escort:escort:driver assistant:escort:driver", "wphfCar/app/vehicleReportList", // 派车上线's car chooser: findPage's joins, the escort riding second (assistant, as ChangeDriverActivity has it)
                "owners:entrustorder", "cooperativeOwnerList",
                "save:", "signUp",
                "stats:", "findTradeNum",
                "save:eleaccount", "firmAccount personalAccount",
                "opened:eleaccount", "getAccounts",
                "one:seal", "sealQuery", // an enterprise's seal, which CFCA makes (a test puts it in): its id is the image the app receives
                ":user", "enterprise/findEnt",
                "ticket:", "findTicketByTaskId",
                "history:car", "car/findCarById",
                "history:driver", "driver/findDriverById",
                ":place", "wphmAddress/save wphmAddress/findPage wphmAddress/update", // 地址管理's places (name, contacts), apart from the address book's
                "unaddress:address", "deleteAddress", // the address book and 地址管理 (addrIds) both delete here, by id
                "one:eleaccount", "getAccountInfo",
                ":position", "findHistoryPosition queryHistoryPosition findCarHistory findCarGpsList listCarGpsHis getCarGpsOne truckLocation listCarOnMap",
                ":video", "playbackList liveVideo playback realTimeVideo busi/carNum dispatchCar/playback",
                ":safeevent", "findSafeEventList vehiclestoppoint",
                ":event", "truckEvent findEvent",
                ":seal", "queryElsSwitchcover",
                ":monitor", "findMonitorInfo queryGPSAndMonitorInfo findMonitorInfoByCarNum",
                ":truck", "listTruckSignCode listTrucksByDimension findVehicleByList listTrucksMonitor listTrucksMonitorSystem findVehicleByEnterprise findVehicleByResourceId",
                ":news", "newsInfo",
                "offers:supplybidding", "offerList",
                "notices:notice", "notice/getMessageList",
                "detail:supply", "releaseOrOfferDetail supplyDetail",
                "deal:supplybidding", "wphtSupplyBidding/deal",
                "count:", "statisticSupply",
                "line:supply", "wphrSubscribe/findSupply",
                "line:carsource", "wphrSubscribe/findCarSource",
                "lines:subscribe", "wphrSubscribe/findSubscribeByType",
                ":carrier::enterpriseId:user", "cooperativeCarrierList",
                ":carrier", "wphmContacts/save",
                "firms:user", "enterpriseManagement/findEnterprise",
                "relate:enterprisemanagement", "enterpriseManagement/saveEnterprise",
                "cooperation:entrustorder", "cooperationOrderList",
                "::*:supplyId:supply", "wphtSupplyBidding/app/myOfferPage",
                "::fleet:fleetId:fleet main:driver:driver escort:escort:driver", "wphfCar/app/findPage",
                "::~", "downloadingContract",
                ":taskticket:~", "findVoucherByTaskId",
                "all:car", "findDispatchCarList",
                "dispatch:car", "dispatchCar/dispatchIn",
                "assign:supply", "order/confirmAssign",
                "bid:supplybidding", "order/confirmBidding",
                "offers:supplybidding", "offerList2",
                "demand:supply", "v2/findSupplyDetail",
                "trades:order", "findTradeByType",
                "step:order", "order/orderAccept order/confirmReceipt updateTradeStatus",
                "slip:dispatchcar", "findTaskListByType findTaskByDetail",
                "link:shortlink", "generateShortLink",
                "::type>status", "wphtEntrustOrder/app/findPage wphtTaskOrder/app/findPage",
                "::status=1", "wphtEntrustOrder/app/upstreamPage", // 上游来单: the commission orders awaiting the carrier (待接单)
                "::price>actualPrice", "saveOrderRemark", // the bill remark's price is the order's actual freight
                "::dictType>type", "dict/findByType",
                "amount:", "getDispatchAmount",
                "count:", "businessOrderCount homePageCarStatistics homePageTransactionStatistics carSourceStatistics countCarInfo",
        };
        for (int i = 0; i < rows.length; i += 2) {
            for (String end : rows[i + 1].split(" ")) {
                TABLE.put(end, rows[i]);
            }
        }
    }

    /**
     * Counts that statistics paths answer under their models' names: "field=resource" counts its records,
     * "field=resource.key=a|b" those whose key holds a or b: the pending status of the list a badge opens (what its
     * adapter marks 待委托, 待接单, the status its first tab sends, or the one its list keeps: 上游来单's), createTime=today (当日新增),
     * or noticeType, the type a typed notice list asks for; a further ".key=value" also filters (an unread notice's status=0).
     */
    static final Map<String, String> COUNTS = new HashMap<>();

    static {
        COUNTS.put("businessOrderCount", "transportNum=transportorder.status=1|2 entrOrderNum=entrustorder.status=1 taskOrderNum=taskorder.status=1 upstreamNum=entrustorder.status=1"
                + " mySupplyNum=supply.status=0 mySupplyDealNum=supplybidding myTransportCapacityNum=carsource");
        COUNTS.put("homePageCarStatistics", "carNum=car fleetNum=fleet");
        COUNTS.put("homePageTransactionStatistics", "supplyNum=supply.createTime=today taskNum=taskorder.createTime=today");
        COUNTS.put("statisticSupply", "count=supply todayCount=supply.createTime=today amount=supply+amount todayAmount=supply.createTime=today+amount");
        COUNTS.put("getUnReadMessageTotal", "supplyMessageTotal=message.noticeType=1.status=0 capacityMessageTotal=message.noticeType=2.status=0 invitationOfferMessageTotal=message.noticeType=3.status=0"
                + " offerMessageTotal=message.noticeType=4.status=0 systemMessageTotal=message.noticeType=5.status=0 activityMessageTotal=message.noticeType=8.status=0");
        COUNTS.put("carSourceStatistics", "carSourceNum=carsource todayCarSourceNum=carsource.createTime=today carNum=car wphCarNum=car");
    }

    /** Lists and counts kept to the caller's enterprise (path endings, or resources: the Mine archives, notices); markets and halls stay open. */
    static final Set<String> MINE = new HashSet<>(Arrays.asList("wphtSupplyBidding/app/myOfferPage", "offer/myOfferList", "wphtSupply/app/myReleasePage",
            "wphtEntrustOrder/app/upstreamPage", "wphtEntrustOrder/app/findPage", "wphtTaskOrder/app/findPage", "wphtTransportOrder/app/findPage", "businessOrderCount", "homePageCarStatistics",
            "car", "driver", "fleet", "address", "place", "contacts", "carrier", "enterprisemanagement", "customer", "manager", "message"));

    /**
     * Action endings (optionally "?field=value" of the request) -> the request field naming the records (by id or that
     * field), then what the action sets on them; a list field (trackList) gets the time on its step of that label.
     * Values are the app's own: DispatchCarStatusConst, KOrderStatusConst, DemandStatusConst, the list screens' switches.
     */
    static final Map<String, String> STATES = new HashMap<>();

    static {
        String[] rows = {
                "wphtEntrustOrder/invalidate", "transportOrderId status=7 statusName=作废",
                "wphtEntrustOrder/withdraw", "transportOrderId status=6 statusName=撤销",
                "wphfCarSource/offShelf", "usageId status=1",
                "wphtSupply/offShelf", "id status=1",
                "wphtTaskOrder/acceptTask", "taskId status=2 statusName=已接单 trackList=接单",
                "wphtTaskOrder/dispatchCar", "taskId status=3 statusName=在途 trackList=出车",
                "wphtTaskOrder/abort", "taskId status=6 statusName=撤销",
                "wphtTaskOrder/invalidate", "taskId status=7 statusName=报废",
                "wphtTransportOrder/invalidate", "transportOrderId status=8 statusName=作废", // greyed in ShippingOrderAdapter, no more actions in the detail
                "wphtEntrustOrder/agree", "entryID status=2 statusName=待派车",
                "wphtEntrustOrder/refuse", "entryrsId status=9 statusName=已拒绝",
                "order/orderAccept", "orderId status=101 orderStatus=101",
                "order/orderRefuse", "orderId status=404 orderStatus=404",
                "order/orderInvalid?type=1", "orderId status=406 orderStatus=406",
                "order/orderInvalid?type=2", "orderId status=405 orderStatus=405",
                "dispatchCar/revokeDispatch", "taskId status=6 taskStatus=6",
                "dispatchCar/scrapDispatch", "taskId status=7 taskStatus=7",
                "supply/obsolete", "id status=8",
                "supply/confirmation", "id status=3",
                "order/confirmReceipt", "orderId status=307 orderStatus=307",
                "dispatchCar/dispatchIn", "carId status=1",
                "wpheContractManage/signContract", "contractNo signState=已完成",
        };
        for (int i = 0; i < rows.length; i += 2) STATES.put(rows[i], rows[i + 1]);
    }

    private final HttpServer http;
    private final Map<String, List<Map<String, Object>>> store = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Object> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Set<String>> shapes = readShapes();
    private final AtomicLong ids = new AtomicLong();
    private final Random random = new Random();
    private Object lastUserId;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[backend] listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The records stored under a resource key (a copy). */
    public synchronized List<Map<String, Object>> records(String resource) {
        return new ArrayList<>(table(resource));
    }

    /** The last SMS code sent to a phone, as printed to the log. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Puts a record in directly, as other systems would (also reachable as POST /_seed/resource). */
    public synchronized Map<String, Object> seed(String resource, Map<String, Object> record) {
        return upsert(resource, record);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/files/") && files.containsKey(path)) {
            ex.getResponseHeaders().set("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(path)));
            send(ex, 200, files.get(path));
            return;
        }
        Map<String, Object> env = new LinkedHashMap<>();
        Object answer = null;
        try {
            synchronized (this) {
                answer = handle(path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
            }
            env.put("code", OK);
            env.put("msg", "success");
            env.put("data", answer);
        } catch (RuntimeException e) {
            if (!(e instanceof Refusal)) e.printStackTrace();
            env.put("code", FAIL);
            env.put("msg", String.valueOf(e.getMessage()));
        }
        boolean raw = answer != null && shapes.getOrDefault(path, Collections.emptySet()).contains("RAW");
        System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> " + env.get("code"));
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(ex, 200, GSON.toJson(raw ? answer : env).getBytes(StandardCharsets.UTF_8));
    }

    private Object handle(String path, String query, String type, byte[] body) {
        Map<String, Object> in = new LinkedHashMap<>(parseForm(query));
        List<Object> many = null;
        if (type != null && type.startsWith("multipart/")) {
            readMultipart(type, body, in);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            in.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        } else if (body.length > 0) {
            Object json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), Object.class);
            if (json instanceof Map) {
                in.putAll((Map<String, Object>) json);
            } else if (json instanceof List) {
                many = (List<Object>) json;
            }
        }
        String[] seg = path.substring(1).split("/");
        if (seg[0].equals("_seed")) {
            for (Object o : many != null ? many : Collections.singletonList(in)) upsert(seg[1], (Map<String, Object>) o);
            return records(seg[1]);
        }
        String action = seg[seg.length - 1];
        String[] row = TABLE.getOrDefault(tableKey(path), ":").split(":", 3);
        String joins = row.length > 2 ? row[2] : "";
        String resource = row[1].isEmpty() ? resourceOf(seg) : row[1];
        if (joins.contains(">")) in.put(joins.split(">")[1], in.remove(joins.split(">")[0])); // the list's tab sends the status as type
        if (joins.contains("=")) in.put(joins.split("=")[0], joins.split("=")[1]);
        Set<String> shape = shapes.getOrDefault(path, Collections.singleton("PLAIN"));
        String verb = row[0].isEmpty() ? verbOf(action, shape, in) : row[0];
        checkSmsCode(in, verb.equals("verify"));
        if (verb.matches("list|count") && (MINE.contains(resource) || MINE.stream().anyMatch(end -> path.endsWith("/" + end)))) in.put("mine", text(caller(in)));
        switch (verb) {
            case "register": return register(in);
            case "login": return login(in);
            case "wxcheck": return session(find("user", "openId", in.getOrDefault("openId", in.get("openid")), "未绑定微信"));
            case "wxbind": return session(merge(find("user", "account", in.get("account"), "用户不存在"), in));
            case "me":
                Map<String, Object> me = new LinkedHashMap<>(merge(me(in), in));
                me.remove("password");
                me.put("user", new LinkedHashMap<>(me)); // the enterprise's own account record, as EntInfoModel.user
                return me;
            case "password": return merge(find("user", "account", in.get("account"), "用户不存在"), in).get("id");
            case "logout": tokens.remove(String.valueOf(in.get("token"))); return "";
            case "close": table("user").removeIf(u -> same(u.get("account"), in.get("id")) || same(u.get("id"), in.get("id"))); return "";
            case "sms": return sendSms(in);
            case "verify": return "";
            case "entrust": // each carrier's share of a transport order (指派) becomes a commission order of its own
                for (Object o : many) {
                    Map<String, Object> tran = one("transportorder", Collections.singletonMap("id", ((Map<String, Object>) o).get("tranId")), false);
                    for (Map<String, Object> share : (List<Map<String, Object>>) ((Map<String, Object>) o).get("entrustOrders")) {
                        Map<String, Object> order = new LinkedHashMap<>(share);
                        for (String k : new String[]{"wphtGoods", "addressList", "custName", "loadTime", "unloadTime", "tranNum", "entId"}) order.put(k, tran.get(k));
                        order.put("tranId", tran.get("id"));
                        entrust(order);
                        tran.put("entrustCount", number(tran.get("entrustCount"), 0) + 1);
                        tran.put("entrustAmount", Double.parseDouble(text(tran.getOrDefault("entrustAmount", 0))) + Double.parseDouble(text(share.get("amount"))));
                        tran.put("remainAmount", Double.parseDouble(text(tran.get("amount"))) - (Double) tran.get("entrustAmount"));
                    }
                }
                return "";
            case "tasks": return dispatchTasks(in);
            case "mine": // an order read by the enterprise that made it is its own (myOrder)
                Map<String, Object> read = new LinkedHashMap<>(one(resource, in, false));
                read.put("myOrder", same(read.get("entId"), me(in).get("entId")));
                return reply(shape, read);
            case "info": // a transport order's detail; 合作订单's row of an order made from a goods source (成交, a nearby car) names no transport order but the order's own number (entrNum): that order's goods, places, amount, price, customer and times, its unit the source's (OrderDetailModel)
                Map<String, Object> info = new LinkedHashMap<>(one(resource, in, false));
                if (info.isEmpty()) for (Map<String, Object> o : table("entrustorder")) if (same(o.get("entrNum"), in.get("tranNum"))) {
                    info.putAll(o);
                    info.put("tranNum", o.get("entrNum"));
                    info.put("unit", one("supply", Collections.singletonMap("id", o.get("supplyId")), false).get("unitName"));
                    info.put("entrustCount", 1L); // its one commission order, itself
                    info.put("entrustAmount", o.get("amount"));
                }
                List<Map<String, Object>> commissions = table("entrustorder").stream().filter(o -> same(o.get("id"), info.get("id")) || same(o.get("tranId"), info.get("id"))).collect(java.util.stream.Collectors.toList());
                info.put("taskCount", commissions.stream().mapToLong(o -> number(o.get("entrustNum"), 0)).sum()); // the dispatch orders its commission orders count (dispatchTasks)
                info.put("taskAmounts", commissions.stream().mapToDouble(o -> Double.parseDouble(text(o.getOrDefault("entrustAmount", 0)))).sum());
                return info;
            case "firms": // 新增承运商's search: the platform's carriers (userType 2 or 4, as AccountUtil.isTransportRole counts them) of the full firm name typed
                List<Map<String, Object>> firms = new ArrayList<>();
                for (Map<String, Object> u : table(resource)) if (text(u.get("userType")).matches("2|4") && same(u.get("firmName"), in.get("keywords"))) firms.add(firm(u));
                return firms;
            case "relate": // 添加: the caller's relation to each enterprise picked, listed to it by findEnterpriseList (MINE)
                for (String id : text(in.get("enterpriseIds")).split(",")) {
                    Map<String, Object> kept = firm(find("user", "id", id, "用户不存在"));
                    kept.put("id", null); // a record of its own, which deleteEnterpriseById removes
                    kept.put("entId", me(in).get("entId"));
                    upsert(resource, kept);
                }
                return "";
            case "owners": return cooperation(true, in, shape);
            case "cooperation": return cooperation(false, in, shape);
            case "opened": return table(resource).stream().anyMatch(r -> same(r.get("enterpriseId"), in.get("customerCode"))) ? "1" : "0";
            case "token": return token(in);
            case "stats": return stats(resource);
            case "amount": return dispatchAmount(in.get("orderId"));
            case "demand": // a demand as its detail reads it: whether it is the caller's (own), and its quotes
                Map<String, Object> demand = new LinkedHashMap<>(one(resource, in, false));
                if (demand.containsKey("goods")) { // a goods source (a notice's row opens it here) under a demand's names: its weight, what is left and dealt, open (0) as a live demand (SUPPLY_GENERATE_NEEDS), else ended (SUPPLY_END_TRANSACTION)
                    for (int i = 0; i < MARKET.length; i += 2) demand.put(MARKET[i + 1], demand.get(MARKET[i]));
                    demand.put("remainder", demand.get("remaining"));
                    demand.put("dealWeight", demand.get("entrustAmount"));
                    demand.put("dealCount", table("entrustorder").stream().filter(o -> same(o.get("supplyId"), demand.get("id"))).count());
                    demand.put("status", same(demand.get("status"), 0) ? 1L : 3L);
                }
                demand.put("own", same(demand.get("entId"), me(in).get("entId")));
                demand.put("biddingCount", table("supplybidding").stream().filter(b -> same(b.get("supplyId"), demand.get("id"))).count());
                return demand;
            case "offers": // quotes as the offer rows read them, the caller's own unless it owns the demand; offerList2 parts the won one (竞价成功) from the others
                List<Map<String, Object>> offers = new ArrayList<>();
                for (Map<String, Object> bid : matching(resource, in, false)) {
                    if (same(bid.get("entId"), caller(in)) || same(one("supply", Collections.singletonMap("id", bid.get("supplyId")), false).get("entId"), caller(in))) offers.add(offer(bid));
                }
                if (!action.equals("offerList2")) return offers;
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("offerFail", offers.stream().filter(o -> !same(o.get("status"), 3)).collect(java.util.stream.Collectors.toList()));
                offers.stream().filter(o -> same(o.get("status"), 3)).forEach(o -> record.put("offerSuccess", o));
                return record;
            case "bid": // 成交 on a quote: its carrier gets an order as confirmAssign's shares do; the quote is won, the demand has an order
                Map<String, Object> won = one(resource, Collections.singletonMap("id", in.get("offerId")), false);
                Map<String, Object> quoted = offer(won);
                order(won.get("supplyId"), won.get("entId"), quoted.get("firmName"), text(in.getOrDefault("weight", "")).isEmpty() ? quoted.get("weight") : in.get("weight"), won.get("price"));
                won.put("status", 3L);
                won.put("statusName", "竞价成功");
                return "";
            case "trades": return trades(me(in));
            case "slip": // dispatch slips (KDispatchOrderModel, DispatchOrderDetailModel) with their tickets' weights, 0 before a ticket
                List<Object> weighedSlips = new ArrayList<>();
                for (Map<String, Object> s : matching(resource, in, false)) weighedSlips.add(weighed(new LinkedHashMap<>(s), Collections.singletonList(s)));
                return shape.contains("ARRAY") ? weighedSlips : weighedSlips.isEmpty() ? new LinkedHashMap<>() : weighedSlips.get(weighedSlips.size() - 1);
            case "step": // an order's state change (STATES) is also a step of its trade's progress
                Map<String, Object> changed = update(resource, in);
                if (action.equals("updateTradeStatus")) { // 装货完成; 卸货完成 leaves it 待结算, with the weighed totals of its slips, each loaded then unloaded (4, 5) with its step
                    List<Map<String, Object>> slips = table("dispatchcar").stream().filter(t -> same(t.get("orderId"), changed.get("id")) && number(t.get("status"), 0) < 6).collect(java.util.stream.Collectors.toList());
                    weighed(changed, slips);
                    boolean loaded = number(changed.get("status"), 0) < 303;
                    changed.put("status", loaded ? 303L : 306L);
                    for (Map<String, Object> slip : slips) {
                        slip.put("status", loaded ? 4L : 5L); // DispatchCarStatusConst's loading, then unloading completed
                        slip.put("taskStatus", slip.get("status"));
                        ((List<Object>) slip.computeIfAbsent("trackList", k -> new ArrayList<>())).add(new LinkedHashMap<>(Map.of("statusName", NAMES.get(loaded ? "303" : "305"), "createTime", now())));
                    }
                }
                changed.put("orderStatus", changed.get("status"));
                changeState(path, resource, in);
                if (changed.get("supplyId") != null) track(changed);
                return reply(shape, changed);
            case "assign": // each carrier's share of the demand becomes an order awaiting the carrier (ORDER_WAIT_CONFIRM)
                for (Map<String, Object> share : (List<Map<String, Object>>) in.getOrDefault("order", Collections.emptyList())) {
                    order(share.get("supplyId"), share.get("enterpriseCarrierId"), share.get("enterpriseCarrierName"), share.get("weight"), share.get("price"));
                }
                return "";
            case "dispatch": // the ticked cars go on the order as its dispatch slips (派车单), each with its car's load
                List<String> ticked = Arrays.asList(text(in.get("carId")).split(","));
                for (Map<String, Object> car : table(resource)) {
                    if (!ticked.contains(text(car.get("id")))) continue;
                    car = crewed(car);
                    Map<String, Object> task = new LinkedHashMap<>();
                    task.put("orderId", in.get("orderId"));
                    task.put("carId", car.get("id"));
                    task.put("plateNumber", car.get("plateNumber"));
                    task.put("entrustWeight", car.get("standardLoad"));
                    task.put("status", 1);
                    task.put("taskStatus", 1); // DISPATCH_PENDING_TASK
                    for (String k : new String[]{"mainDriverName", "subDriverName", "trailerPlateNumber"}) task.put(k, car.get(k));
                    Map<String, Object> step = new LinkedHashMap<>(); // the slip's progress (trackList) begins with its dispatch
                    step.put("statusName", NAMES.get("200"));
                    step.put("createTime", now());
                    task.put("trackList", new ArrayList<>(Collections.singletonList(step)));
                    Map<String, Object> slip = upsert("dispatchcar", task);
                    slip.putIfAbsent("code", serial(slip.get("id"))); // the platform numbers the slip (派车单号)
                }
                changeState(path, resource, in);
                Map<String, Object> sent = one("order", Collections.singletonMap("id", in.get("orderId")), false);
                if (number(sent.get("status"), 200) < 200) { // the order is being dispatched (ORDER_DISPATCH_CAR)
                    sent.put("status", 200L);
                    sent.put("orderStatus", 200L);
                    track(sent);
                }
                return "";
            case "count": return action.equals("countCarInfo") ? carInfo(in.get("carId")) : counts(COUNTS.get(action), in.get("mine"));
            case "all": // the caller's cars (车辆档案) with their crew, as 指派车辆 reads them
                List<Map<String, Object>> cars = new ArrayList<>();
                for (Map<String, Object> car : table(resource)) if (same(car.get("entId"), me(in).get("entId"))) cars.add(crewed(car));
                return cars;
            case "link": // a short link that the stand-in serves: the link record, naming what it links to
                Map<String, Object> link = upsert(resource, in);
                link.put("url", baseUrl() + "files/" + resource + "/" + link.get("id") + ".json");
                files.put("/files/" + resource + "/" + link.get("id") + ".json", GSON.toJson(link).getBytes(StandardCharsets.UTF_8));
                return link;
            case "detail": // a source with the quotes on it (MyBaojiaAdapter's status: 1 open, 2 未成交, 3 已成交), their weight, and the commission orders made from it
                Map<String, Object> source = new LinkedHashMap<>(one(resource, in, false));
                List<Object> bids = new ArrayList<>(), orders = new ArrayList<>();
                double offered = 0;
                for (Map<String, Object> b : table("supplybidding")) {
                    if (!same(b.get("supplyId"), source.get("id"))) continue;
                    Map<String, Object> bid = new LinkedHashMap<>(b);
                    bid.put("status", "已成交".equals(b.get("biddingStatusName")) ? 3 : "未成交".equals(b.get("biddingStatusName")) ? 2 : 1);
                    offered += Double.parseDouble(text(b.getOrDefault("amount", 0)));
                    bids.add(bid);
                }
                for (Map<String, Object> o : table("entrustorder")) if (same(o.get("supplyId"), source.get("id"))) orders.add(o);
                source.put("biddingList", bids);
                source.put("biddingCount", bids.size());
                source.put("partAmount", offered); // 报价量; the orders' weight is the entrustAmount their deals added
                source.put("orderList", orders);
                source.put("entrustCount", orders.size());
                return source;
            case "deal": // 成交 on a quote, or a nearby car ordered (orderImmediately): a commission order from the source to that carrier, its weight entrusted; once none is left, the other quotes are lost (未成交)
                Map<String, Object> chosen = action.equals("deal") ? one(resource, Collections.singletonMap("id", in.get("biddingId")), false) : null;
                Map<String, Object> src = one("supply", Collections.singletonMap("id", chosen != null ? chosen.get("supplyId") : in.get("nearbyCos")), false);
                Object asked = chosen != null ? chosen.get("amount") : src.get("amount"), left = src.get("remaining"); // no more than what is left
                Map<String, Object> dealt = entrust(commission(src, chosen != null ? chosen.get("entId") : in.get("carOwnerId"), chosen != null ? chosen.get("price") : in.get("money"),
                        Double.parseDouble(text(asked)) > Double.parseDouble(text(left)) ? left : asked));
                src.put("entrustAmount", Double.parseDouble(text(src.getOrDefault("entrustAmount", 0))) + Double.parseDouble(text(dealt.get("amount"))));
                src.put("remaining", Double.parseDouble(text(src.getOrDefault("amount", 0))) - (Double) src.get("entrustAmount"));
                for (Map<String, Object> b : table("supplybidding")) {
                    if (b == chosen) b.put("biddingStatusName", "已成交");
                    else if (same(b.get("supplyId"), src.get("id")) && (Double) src.get("remaining") <= 0) b.putIfAbsent("biddingStatusName", "未成交"); // dealt in full
                }
                return dealt;
            case "line": // a subscription's detail: the goods sources (or capacity) on its line
                List<Map<String, Object>> on = onLine(resource, one("subscribe", in, false));
                Map<String, Object> found = new LinkedHashMap<>();
                found.put("list", on);
                found.put("total", on.size());
                return found;
            case "lines": // my subscriptions, each counting what is on its line (queryType 1 goods, 2 capacity) and what came today
                List<Map<String, Object>> lines = new ArrayList<>();
                for (Map<String, Object> l : matching(resource, in, false)) {
                    List<Map<String, Object>> there = onLine("2".equals(text(l.get("queryType"))) ? "carsource" : "supply", l);
                    Map<String, Object> line = new LinkedHashMap<>(l);
                    line.put("num", there.size());
                    line.put("updateNum", there.stream().filter(r -> text(r.get("createTime")).startsWith(now().substring(0, 10))).count());
                    lines.add(line);
                }
                return lines;
            case "notices": // a typed notice list (its type sent as isRead): the box other systems fill, with the notices of that type made for the caller
                Map<String, Object> box = new LinkedHashMap<>(one(resource, in, false));
                List<Object> notices = new ArrayList<>((List<Object>) ((Map<String, Object>) box.getOrDefault("messageList", Collections.emptyMap())).getOrDefault("list", Collections.emptyList()));
                for (Map<String, Object> m : table("message")) if (same(m.get("noticeType"), in.get("isRead")) && owns(m, caller(in))) notices.add(m);
                box.put("messageList", Collections.singletonMap("list", notices));
                return box;
            case "read": // markAlreadyRead names the list's type as id, readMessage the notice as errandId: the caller's notices of that type, or that notice, are read (status 1; notice() makes them 0)
                for (Map<String, Object> m : table(resource)) if ((same(m.get("noticeType"), in.get("id")) || same(m.get("id"), in.get("errandId"))) && owns(m, caller(in))) m.put("status", 1L);
                return "";
            case "unread": // the notice box other systems fill, with the unread notices made for the caller counted in by type (COUNTS), and the time of each kind's last
                Map<String, Object> totals = new LinkedHashMap<>(one(resource, in, false));
                counts(COUNTS.get(action), caller(in)).forEach((k, n) -> totals.merge(k, n, (a, b) -> number(a, 0) + number(b, 0)));
                for (Map<String, Object> m : table("message")) { // the shipper's and the carrier's 报价通知 rows read different times
                    for (String[] t : new String[][]{{"3", "invitationOfferNotifyTime"}, {"4", "offerNoticeListTime"}, {"4", "quoteNoticeListTime"}}) if (same(m.get("noticeType"), t[0]) && owns(m, caller(in))) totals.put(t[1], m.get("noticeCreateTime"));
                }
                return totals;
            case "delete": return delete(resource, in);
            case "upload": return upload(resource, action, in);
            case "save":
                if (many != null) {
                    List<Object> saved = new ArrayList<>();
                    for (Object o : many) saved.add(upsert(resource, (Map<String, Object>) o));
                    return saved;
                }
                int before = table(resource).size();
                Map<String, Object> stored = upsert(resource, in);
                nest(resource, stored);
                if (resource.equals("address")) for (Map<String, Object> d : table("dict")) { // an address answers its type's name (PlaceModel.typeName) from the address_type dictionary
                    if ("address_type".equals(d.get("type")) && same(d.get("value"), stored.get("type"))) stored.put("typeName", d.get("label"));
                }
                for (Map<String, Object> u : table("user")) { // a new record belongs to the caller's enterprise, as the platform takes it from the session
                    if (table(resource).size() > before && same(u.get("id"), lastUserId)) stored.putIfAbsent("entId", u.get("entId"));
                }
                for (String d : new String[]{"main", "sub"}) { // a driver typed on the old car form is filed as a driver, whom the car names by id
                    if (!resource.equals("car") || in.get(d + "DriverName") == null || in.get(d + "DriverId") != null) continue;
                    Map<String, Object> driver = new LinkedHashMap<>();
                    for (String[] k : new String[][]{{"driverName", "Name"}, {"driverTel", "Tel"}, {"card", "Card"}}) driver.put(k[0], in.get(d + "Driver" + k[1]));
                    driver.put("entId", stored.get("entId"));
                    stored.put(d + "DriverId", upsert("driver", driver).get("id"));
                }
                if (resource.equals("transportorder") && in.get("goodsList") instanceof List) { // the platform numbers the order and totals its goods
                    double amount = 0;
                    for (Object g : (List<Object>) in.get("goodsList")) amount += Double.parseDouble(text(((Map<String, Object>) g).get("amount")));
                    stored.put("amount", text(amount));
                    stored.putIfAbsent("tranNum", serial(stored.get("id")));
                    Map<String, Object> goods = (Map<String, Object>) ((List<Object>) in.get("goodsList")).get(0);
                    stored.put("wphtGoods", goods);
                    for (String k : new String[]{"mediName", "price"}) stored.put(k, goods.get(k)); // the list row's goods and places; the detail's price (元/吨)
                    stored.put("unit", "1".equals(text(goods.get("unit"))) ? "吨" : goods.get("unit")); // and the unit after its amount (装载量单位 1, named as in source())
                    stored.putIfAbsent("status", 1); // 待委托 (ShippingOrderAdapter), as the row and the business badge read a new order
                    List<Object> places = new ArrayList<>(); // its loading (addressType 1) and unloading (2) place
                    for (String end : new String[]{"loadAddress", "unloadAddress"}) {
                        Map<String, Object> place = new LinkedHashMap<>((Map<String, Object>) in.get(end));
                        place.put("addressType", places.size() + 1);
                        stored.put(end.replace("Address", "Name"), place.get("name"));
                        places.add(place);
                    }
                    stored.put("addressList", places);
                }
                if (path.endsWith("/wphtSupply/saveSupply")) source(stored);
                if (path.endsWith("/wphtSupplyBidding/save")) for (Map<String, Object> u : table("user")) { // a quote names the quoter's firm and contact (BiddingListEntity)
                    if (!same(u.get("entId"), stored.get("entId"))) continue;
                    stored.put("entName", u.get("firmName"));
                    stored.put("contacts", u.get("contacts"));
                    stored.put("telephone", u.get("telephone"));
                    stored.put("updateTime", now());
                }
                if (path.matches(".*/(wphtSupplyBidding|wphtInvitationOffer)/save")) { // an invitation names its sources as "a,b": a notice for each
                    for (String id : text(stored.get("supplyId")).split(",")) notice(stored, id, path.contains("Bidding"));
                }
                if (path.endsWith("/supply/v2/saveOrUpdate")) { // a demand (运需): numbered, open (SUPPLY_GENERATE_NEEDS) with all its weight left and no deal, named by its places and owner
                    stored.putIfAbsent("supplyNum", serial(stored.get("id")));
                    stored.put("status", 1L);
                    stored.put("statusName", NAMES.get("1"));
                    stored.put("remainder", stored.get("weight"));
                    for (String k : new String[]{"dealCount", "dealWeight"}) stored.put(k, "0");
                    for (String end : new String[]{"begin", "end"}) {
                        Map<String, Object> place = one("address", Collections.singletonMap("id", stored.get(end + "AddressId")), false);
                        stored.put(end + "Area", place.get("cityCode"));
                        stored.put(end + "AreaName", place.get("cityName"));
                        stored.put(end + "Address", place.get("detailAddress"));
                    }
                    for (Map<String, Object> u : table("user")) if (same(u.get("id"), stored.get("entId"))) stored.put("firmName", u.get("firmName"));
                    for (Map<String, Object> d : table("dict")) if ("supply_type".equals(d.get("type")) && same(d.get("value"), stored.get("mediumTypeCode"))) stored.put("mediumTypeName", d.get("label"));
                    for (int i = 0; i < MARKET.length; i += 2) stored.put(MARKET[i], stored.get(MARKET[i + 1])); // as the market rows read it (SourceModel)
                }
                Map<String, Object> saved = new LinkedHashMap<>(stored);
                saved.putIfAbsent(resource + "Id", saved.get("id")); // e.g. saveSupply answers supplyId
                if (stored.containsKey("tranNum")) saved.putIfAbsent("tranId", saved.get("id")); // saveTransportOrder answers tranId, tranNum
                return reply(shape, saved);
            case "history": // a car or driver with its transport history (ShipmentHistoryModel): the dispatch slips and orders naming it, and their weighed tickets
                Map<String, Object> named = new LinkedHashMap<>(one(resource, in, false));
                List<Map<String, Object>> trips = new ArrayList<>();
                for (String kind : new String[]{"dispatchcar", "taskorder"}) {
                    for (Map<String, Object> task : table(kind)) if (task.values().stream().anyMatch(v -> same(v, named.get("id")))) trips.add(task); // ids are unique store-wide
                }
                Map<String, Object> history = weighed(new LinkedHashMap<>(), trips);
                history.put("count", trips.size());
                named.put("shipmentHistory", history);
                return named;
            case "ticket": // a task with no ticket yet: load and unload tickets that hold nothing yet, no vouchers (BoundVoucherModel)
                Map<String, Object> ticket = new LinkedHashMap<>(one(resource, in, false));
                for (String k : new String[]{"loadTicket", "unloadTicket"}) ticket.putIfAbsent(k, new LinkedHashMap<>());
                for (String k : new String[]{"loadVoucher", "unloadVoucher"}) ticket.putIfAbsent(k, new ArrayList<>());
                return ticket;
            case "unaddress": delete("place", in); return delete(resource, in);
            case "list":
                Object listed = list(resource, in, shape, joins);
                if (action.equals("cooperativeCarrierList")) for (Object c : (List<Object>) ((Map<String, Object>) listed).get("list")) tally((Map<String, Object>) c, caller(in), ((Map<String, Object>) c).get("enterpriseId")); // 我的承运商: each carrier's orders from the caller, as 我的货主 counts them
                return listed;
            case "one": return reply(shape, one(resource, in, joins.contains("~")));
            default:
                Map<String, Object> updated = update(resource, in);
                changeState(path, resource, in);
                if (path.endsWith("/wphtTaskOrder/dispatchCar")) for (Map<String, Object> o : table("entrustorder")) if (same(o.get("id"), updated.get("entrId"))) { // 出车: the commission order is in transit
                    o.put("status", 4L);
                    o.put("statusName", "运输中"); // CommissionOrderAdapter's 4
                }
                return reply(shape, updated);
        }
    }

    private static String tableKey(String path) {
        for (String end : TABLE.keySet()) {
            if (path.endsWith("/" + end)) return end;
        }
        return "";
    }

    static String resourceOf(String[] seg) {
        for (int i = seg.length - 2; i > 0; i--) {
            if (!seg[i].matches("v\\d.*|app")) return seg[i].replaceFirst("^wph[a-z](?=[A-Z])", "").toLowerCase();
        }
        return seg[seg.length - 1].toLowerCase();
    }

    private static String verbOf(String action, Set<String> shape, Map<String, Object> in) {
        String a = action.toLowerCase();
        if (shape.contains("ARRAY") && in.values().stream().anyMatch(v -> String.valueOf(v).startsWith("/files/"))) return "upload";
        if (action.matches("(delete|del|remove|cancel)([A-Z].*)?|.*(Delete|Remove|Cancel)")) return "delete";
        if (action.matches("(save|add|update|edit|publish|create|insert)([A-Z].*)?|.*[uU]pload")) return "save";
        if (shape.contains("ARRAY") || shape.contains("PAGE") || shape.contains("OTHER")) {
            return shape.contains("ONE") && idOf(in) != null ? "one" : "list";
        }
        if ((a.contains("statistic") || a.contains("count") || a.contains("total")) && idOf(in) == null) return "stats";
        if (shape.contains("ONE") || shape.contains("RAW")) return "one";
        return a.matches("(find|get|query|list|my).*") ? "one" : "update";
    }

    private Object reply(Set<String> shape, Map<String, Object> record) {
        return shape.contains("STRING") ? String.valueOf(record.getOrDefault("id", "")) : record;
    }

    // ---- generic work on records

    private List<Map<String, Object>> table(String resource) {
        return store.computeIfAbsent(resource, k -> new ArrayList<>());
    }

    private Map<String, Object> upsert(String resource, Map<String, Object> in) {
        Object id = idOf(in);
        for (Map<String, Object> r : table(resource)) {
            if (same(r.get("id"), id)) return merge(r, in);
        }
        Map<String, Object> r = new LinkedHashMap<>(in);
        r.remove("token");
        if (in.get("id") == null || text(in.get("id")).isEmpty()) r.put("id", String.valueOf(ids.incrementAndGet()));
        r.putIfAbsent("createTime", now());
        table(resource).add(r);
        return r;
    }

    private Map<String, Object> merge(Map<String, Object> r, Map<String, Object> in) {
        for (Map.Entry<String, Object> e : in.entrySet()) {
            if (e.getValue() != null && !e.getKey().equals("id") && !PAGING.contains(e.getKey()) && !CODE_KEYS.contains(e.getKey())) r.put(e.getKey(), e.getValue());
        }
        return r;
    }

    private Map<String, Object> update(String resource, Map<String, Object> in) {
        Object id = idOf(in);
        for (Map<String, Object> r : table(resource)) {
            if (id != null && same(r.get("id"), id)) return merge(r, in);
        }
        for (Map.Entry<String, Object> e : in.entrySet()) { // another id the body names (changeDriver: mainId before taskId)
            if (!e.getKey().endsWith("Id")) continue;
            for (Map<String, Object> r : table(resource)) {
                if (same(r.get("id"), e.getValue())) return merge(r, in);
            }
        }
        return new LinkedHashMap<>(in);
    }

    /** Sets the state of STATES on the records the request names (ids may come comma-separated or in a list of records). */
    private void changeState(String path, String resource, Map<String, Object> in) {
        for (Map.Entry<String, String> e : STATES.entrySet()) {
            String[] end = e.getKey().split("[?=]");
            if (!path.endsWith("/" + end[0]) || end.length > 1 && !same(in.get(end[1]), end[2])) continue;
            String[] rule = e.getValue().split(" ");
            List<Object> holders = new ArrayList<>(Collections.singletonList(in));
            for (Object v : in.values()) if (v instanceof List) holders.addAll((List<Object>) v); // confirmAssign's order list
            List<String> named = new ArrayList<>();
            for (Object o : holders) {
                if (o instanceof Map && ((Map<String, Object>) o).get(rule[0]) != null) named.addAll(Arrays.asList(text(((Map<String, Object>) o).get(rule[0])).split(",")));
            }
            for (Map<String, Object> r : table(resource)) {
                if (!named.contains(text(r.get("id"))) && !named.contains(text(r.get(rule[0])))) continue;
                for (int i = 1; i < rule.length; i++) {
                    String[] kv = rule[i].split("=");
                    if (r.get(kv[0]) instanceof List) {
                        for (Map<String, Object> step : (List<Map<String, Object>>) r.get(kv[0])) if (kv[1].equals(step.get("label"))) step.put("createTime", now());
                    } else {
                        r.put(kv[0], kv[1].matches("\\d+") ? (Object) Long.valueOf(kv[1]) : kv[1]);
                    }
                }
            }
        }
    }

    private List<Map<String, Object>> delete(String resource, Map<String, Object> in) {
        Object id = idOf(in);
        List<String> wanted = id == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(String.valueOf(id).split(",")));
        for (Map.Entry<String, Object> e : in.entrySet()) if (e.getKey().endsWith("Id")) wanted.add(text(e.getValue())); // deleteMessage names the message second, as errandId
        List<Map<String, Object>> removed = new ArrayList<>();
        for (Iterator<Map<String, Object>> it = table(resource).iterator(); it.hasNext(); ) {
            Map<String, Object> r = it.next();
            if (wanted.contains(text(r.get("id")))) {
                removed.add(r);
                it.remove();
            }
        }
        return removed;
    }

    /** A saved record that names another record (taskId) and an entry of its lists (subtaskId) is kept in that entry under its resource's name (a ticket in its dispatch order's step). */
    private void nest(String resource, Map<String, Object> saved) {
        for (List<Map<String, Object>> t : store.values()) {
            for (Map<String, Object> r : t) {
                if (r == saved || saved.entrySet().stream().noneMatch(e -> e.getKey().endsWith("Id") && same(r.get("id"), e.getValue()))) continue;
                for (Object list : r.values()) {
                    if (!(list instanceof List)) continue;
                    for (Object entry : (List<Object>) list) {
                        if (entry instanceof Map && ((Map<String, Object>) entry).entrySet().stream().anyMatch(e -> e.getKey().endsWith("Id") && same(e.getValue(), saved.get(e.getKey())))) {
                            ((Map<String, Object>) entry).put(resource, saved);
                        }
                    }
                }
            }
        }
    }

    /**
     * A row with the records it names by id, for each "name:key:resource" of joins: the named record's fields go in
     * as name + Field (fleetName), with no name as they are, where the row has none; with name "*" the named record
     * is the row and the row's own fields fill in (a bid's row is its supply). The row's id is also resource + "Id".
     */
    private Map<String, Object> joined(String resource, Map<String, Object> row, String joins) {
        if (!joins.contains(":")) return row;
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.putIfAbsent(resource + "Id", row.get("id"));
        for (String join : joins.split(" ")) {
            String[] p = join.split(":", -1);
            Object key = row.get(p[1]);
            Object id = key instanceof Map ? ((Map<?, ?>) key).get("id") : key;
            for (Map<String, Object> named : table(p[2])) {
                if (!same(named.get("id"), id)) continue;
                Map<String, Object> into = p[0].equals("*") ? new LinkedHashMap<>(named) : out;
                for (Map.Entry<String, Object> e : (p[0].equals("*") ? out : named).entrySet()) {
                    String k = e.getKey();
                    String name = p[0].matches("\\*?") ? k : p[0] + Character.toUpperCase(k.charAt(0)) + k.substring(1);
                    if (p[0].equals("*") && !k.equals("id")) into.put(name, e.getValue()); // the row's own fields stay (a bid's price), its supply's fill in
                    else into.putIfAbsent(name, e.getValue());
                }
                out = into;
            }
        }
        out.remove("password");
        return out;
    }

    private List<Map<String, Object>> matching(String resource, Map<String, Object> in, boolean byValue) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(resource)) {
            boolean ok = true;
            for (Map.Entry<String, Object> e : in.entrySet()) {
                String k = e.getKey();
                Object v = e.getValue();
                if (k.equals("mine")) { // a list of the caller's own records
                    ok &= owns(r, v);
                    continue;
                }
                if (PAGING.contains(k) || v instanceof Map || v instanceof List || v == null || text(v).isEmpty()) continue;
                if (k.equalsIgnoreCase("keywords")) { // a search box: some field of the record holds the text
                    ok &= String.valueOf(r.values()).contains(text(v));
                    continue;
                }
                if (v instanceof Number && ((Number) v).doubleValue() == 0) continue; // an unset primitive (price, amount) filters nothing
                if (byValue) {
                    ok &= r.values().stream().anyMatch(x -> same(x, v));
                } else if (r.containsKey(k)) {
                    ok &= same(r.get(k), v) || Arrays.asList(text(v).split(",")).contains(text(r.get(k))); // ids ticked on a list come as "a,b,"
                } else if (k.equals("id") || k.endsWith("Id") || k.endsWith("ID")) {
                    ok &= same(r.get("id"), v);
                } else if (k.matches("beginTime|endTime")) { // a list's date range: the record was created within it
                    ok &= text(r.get("createTime")).compareTo(text(v)) * (k.equals("beginTime") ? 1 : -1) >= 0;
                }
            }
            if (ok) out.add(r);
        }
        return out;
    }

    private Map<String, Object> one(String resource, Map<String, Object> in, boolean byValue) {
        List<Map<String, Object>> found = matching(resource, in, byValue);
        return found.isEmpty() ? new LinkedHashMap<>() : found.get(found.size() - 1);
    }

    private Object list(String resource, Map<String, Object> in, Set<String> shape, String joins) {
        List<Map<String, Object>> all = new ArrayList<>();
        Object words = in.remove("keywords"); // a search box matches the row as the app receives it, joins included
        for (Map<String, Object> r : matching(resource, in, joins.contains("~"))) all.add(joined(resource, r, joins));
        if (words != null) all.removeIf(r -> !String.valueOf(r.values()).contains(text(words)));
        if (shape.contains("ARRAY") && !shape.contains("PAGE")) return all;
        long num = Math.max(1, number(in.get("pageNum"), 1));
        long size = number(in.get("pageSize"), 0);
        size = size > 0 ? size : Math.max(1, all.size());
        int from = (int) Math.min(all.size(), (num - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", all.subList(from, (int) Math.min(all.size(), from + size)));
        page.put("total", all.size());
        page.put("size", all.size());
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("pages", (all.size() + size - 1) / size);
        for (Map.Entry<String, Object> e : joins.contains("~") && !all.isEmpty() ? all.get(0).entrySet() : Collections.<Map.Entry<String, Object>>emptySet()) {
            if (all.stream().allMatch(r -> same(r.get(e.getKey()), e.getValue()))) page.putIfAbsent(e.getKey(), e.getValue()); // what the records of one thing share is the thing's (a task's plateNumber)
        }
        return page;
    }

    /**
     * A goods source as its models read it (SourceModel, SourceDetailModel, MyReleaseGoodsModel): goods and places flat, the
     * settlement's name (settl_type), the owner's firm and tag (1 企业认证 once approved, else 2 个人), open (0), no bids, orders or tasks yet.
     */
    private void source(Map<String, Object> s) {
        Map<String, Object> flat = new LinkedHashMap<>((Map<String, Object>) s.getOrDefault("goods", Collections.emptyMap()));
        for (String k : new String[]{"totalAmount", "remaining"}) flat.put(k, flat.get("amount"));
        if ("1".equals(text(flat.get("unit")))) flat.put("unitName", "吨"); // 装载量单位 1, the unit SourceListAdapter shows when none
        for (Map<String, Object> d : table("dict")) if ("settl_type".equals(d.get("type")) && same(d.get("value"), flat.get("settlType"))) flat.put("settlTypeName", d.get("label"));
        for (String end : new String[]{"load", "unload"}) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) s.getOrDefault(end + "Address", Collections.emptyMap())).entrySet()) {
                flat.put(end + Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue()); // loadCityName, loadTime, loadDetailGps...
            }
        }
        flat.remove("id");
        for (Map.Entry<String, Object> e : flat.entrySet()) if (e.getValue() != null && !text(e.getValue()).isEmpty()) s.putIfAbsent(e.getKey(), e.getValue());
        for (Map<String, Object> u : table("user")) if (same(u.get("entId"), s.get("entId"))) {
            s.put("firmName", u.get("firmName"));
            s.put("tag", same(u.get("approval"), 1) ? 1 : 2); // AccountUtil.isAuth's approval 1 (审核通过)
        }
        s.put("entrustAmount", 0);
        s.put("status", 0);
        for (String k : new String[]{"biddingList", "orderList", "taskList"}) s.put(k, new ArrayList<>());
    }

    /** A commission order from a goods source to a carrier enterprise, under CommissionOrderModel's and CommissionOrderInfoModel's names. */
    private Map<String, Object> commission(Map<String, Object> src, Object carrierId, Object price, Object amount) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("supplyId", src.get("id"));
        for (String k : new String[]{"mediName", "loadTime", "unloadTime", "loadCityName", "unloadCityName"}) o.put(k, src.get(k));
        for (String end : new String[]{"load", "unload"}) { // its row's place names, and its places (addressList, addressType 1 load / 2 unload) as the publish form gave them, so named
            o.put(end + "Name", src.getOrDefault(end + "Name", src.get(end + "CityName")));
            Map<String, Object> place = new LinkedHashMap<>((Map<String, Object>) src.getOrDefault(end + "Address", Collections.emptyMap()));
            place.put("addressType", end.equals("load") ? 1 : 2);
            place.putIfAbsent("name", o.get(end + "Name"));
            ((List<Object>) o.computeIfAbsent("addressList", k -> new ArrayList<>())).add(place);
        }
        o.put("wphtGoods", src.get("goods"));
        o.put("custName", src.get("firmName"));
        o.put("entId", src.get("entId"));
        o.put("carrierId", carrierId);
        for (Map<String, Object> u : table("user")) if (same(u.get("entId"), carrierId)) o.put("carrierName", u.get("firmName"));
        o.put("amount", amount);
        o.put("price", price);
        return o;
    }

    /** An enterprise of the platform as EnterpriseNewModel reads it: its firm, contact person (nickName) and phone (priTel). */
    private static Map<String, Object> firm(Map<String, Object> u) {
        Map<String, Object> f = new LinkedHashMap<>();
        for (String[] k : new String[][]{{"id", "id"}, {"enterpriseId", "entId"}, {"firmName", "firmName"}, {"nickName", "contacts"}, {"priTel", "telephone"}}) f.put(k[0], u.get(k[1]));
        return f;
    }

    /** The notice (MessageModel) of a quote to the source's owner (NEW_BIDDING) or of an invitation to the invited carrier (INVITATION_BIDDING), on one source. */
    private void notice(Map<String, Object> r, Object supplyId, boolean quote) {
        Map<String, Object> src = one("supply", Collections.singletonMap("id", supplyId), false);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", src.get("id"));
        params.put("supplyId", src.get("id"));
        params.put("biddingType", src.get("biddingType"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msgType", quote ? "NEW_BIDDING" : "INVITATION_BIDDING");
        m.put("status", 0);
        m.put("msgParams", params);
        m.put("receiveEnterpriseId", quote ? src.get("entId") : r.get("carrierEntId"));
        for (Map<String, Object> u : table("user")) if (same(u.get("entId"), r.get("entId"))) m.put("firmName", u.get("firmName"));
        m.put("msgTitle", quote ? "报价通知" : "邀请报价"); // the 消息中心 row: its kind (prompt_notice_shipper_offer, yaoq_baojia), then what came (or who invites) on which goods
        m.put("msgContent", (quote ? "您发布的货源收到了新的报价" : m.get("firmName") + "邀请报价") + "：" + src.get("mediName"));
        m.put("noticeType", quote ? "4" : "3"); // as a typed list (NoticeCommonListItemModel) reads it: the type its screen asks for, and the source
        m.put("noticeCreateTime", now());
        for (String[] k : new String[][]{{"resourcesId", "id"}, {"goodsName", "mediName"}, {"goodsTypeName", "goodsTypeName"}, {"weight", "amount"}, {"supplyPrice", "price"},
                {"beginCity", "loadCityName"}, {"endCity", "unloadCityName"}, {"loadingTime", "loadTime"}, {"supplyCreateDate", "createTime"}}) m.put(k[0], src.get(k[1]));
        upsert("message", m);
    }

    /** The records going from a subscribed line's start area to its end area: a place of the publish form ("江苏省/南京市") is on it when one of its parts is the area. */
    private List<Map<String, Object>> onLine(String resource, Map<String, Object> line) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(resource)) {
            if (Arrays.asList(text(r.get("loadCityName")).split("/")).contains(text(line.get("beginAreaName")))
                    && Arrays.asList(text(r.get("unloadCityName")).split("/")).contains(text(line.get("endAreaName")))) out.add(r);
        }
        return out;
    }

    /** The enterprise of the session's user: the token the request carries, else the last login (as me()). */
    private Object caller(Map<String, Object> in) {
        Object id = tokens.getOrDefault(String.valueOf(in.get("token")), lastUserId);
        for (Map<String, Object> u : table("user")) if (same(u.get("id"), id)) return u.get("entId");
        return null;
    }

    /** A record is the enterprise's when one of its enterprise id fields (its owner's or the other side's) holds it; one that names none (put in by other systems) is anyone's. */
    private static boolean owns(Map<String, Object> r, Object entId) {
        boolean named = false;
        for (Map.Entry<String, Object> e : r.entrySet()) {
            if (!e.getKey().matches("entId|enterpriseId|carrierId|.*(EntId|EnterpriseId|CarrierId)")) continue;
            if (same(e.getValue(), entId)) return true;
            named = true;
        }
        return !named;
    }

    private Map<String, Object> stats(String resource) {
        Map<String, Object> s = new LinkedHashMap<>();
        int n = table(resource).size();
        s.put("all", n);
        s.put("total", n);
        s.put("count", n);
        for (String r : store.keySet()) s.put(r + "Num", table(r).size()); // e.g. the home page's carNum, supplyNum
        return s;
    }

    private Map<String, Object> counts(String spec, Object mine) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String item : spec.split(" ")) {
            String[] sum = item.split("\\+"); // "...+key" sums the key (today's weight) instead of counting
            String[] f = sum[0].split("[=.]"); // field, resource, key, values, another key and its value
            List<String> values = f.length > 3 ? Arrays.asList(f[3].replace("today", now().substring(0, 10)).split("\\|")) : null;
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> r : table(f[1])) if ((values == null || values.contains(text(r.get(f[2])).split(" ")[0])) && (f.length < 6 || same(r.get(f[4]), f[5])) && (mine == null || owns(r, mine))) found.add(r);
            out.put(f[0], sum.length < 2 ? (Object) (long) found.size() : text(found.stream().mapToDouble(r -> text(r.get(sum[1])).matches("[\\d.]+") ? Double.parseDouble(text(r.get(sum[1]))) : 0).sum()));
        }
        return out;
    }

    /**
     * The platform's part of a new commission order (委托单). The caller passes a new map holding, under the names
     * CommissionOrderInfoModel reads, the goods (wphtGoods), places (addressList, addressType 1 load / 2 unload),
     * custName, loadTime, unloadTime, the carrier's carrierId and carrierName, amount, price and the owner's entId; this adds the
     * list row's mediName, loadName and unloadName (CommissionOrderModel), status 1 with its statusName 待接单
     * (CommissionOrderAdapter), createTime and a number entrNum, stores it under entrustorder and returns it.
     */
    private Map<String, Object> entrust(Map<String, Object> order) {
        if (order.get("wphtGoods") instanceof Map) order.putIfAbsent("mediName", ((Map<String, Object>) order.get("wphtGoods")).get("mediName"));
        for (Map<String, Object> place : (List<Map<String, Object>>) order.getOrDefault("addressList", Collections.emptyList())) {
            order.putIfAbsent(number(place.get("addressType"), 0) == 1 ? "loadName" : "unloadName", place.get("name"));
        }
        order.put("status", 1);
        order.put("statusName", "待接单");
        Map<String, Object> stored = upsert("entrustorder", order);
        stored.putIfAbsent("entrNum", serial(stored.get("id")));
        return stored;
    }

    /**
     * batchDispatch (派车上线): each car becomes a dispatch order (派车单) on the commission order, with the car's crew and
     * fleet, the order's number, goods, customer and places, a number taskNum, status 1 (DISPATCH_PENDING_TASK) and the
     * steps DisPatchOrderAdapter reads, each empty until its action sets its time; the commission order counts them.
     */
    private Object dispatchTasks(Map<String, Object> in) {
        Map<String, Object> entrusted = one("entrustorder", Collections.singletonMap("id", ((List<Map<String, Object>>) in.get("entrustOrderList")).get(0).get("id")), false);
        for (Map<String, Object> car : (List<Map<String, Object>>) in.get("tasks")) {
            Map<String, Object> task = new LinkedHashMap<>(car);
            Map<String, Object> crew = joined("car", one("car", Collections.singletonMap("id", car.get("carId")), false), TABLE.get("wphfCar/app/vehicleReportList").split(":", 3)[2]);
            for (Map.Entry<String, Object> e : crew.entrySet()) if (e.getKey().matches("(main|assistant|escort|fleet|trailer)[A-Z].*")) task.put(e.getKey(), e.getValue());
            for (String k : new String[]{"entrNum", "mediName", "wphtGoods", "loadName", "unloadName", "loadTime"}) task.put(k, entrusted.get(k));
            task.put("entrId", entrusted.get("id"));
            task.put("entName", entrusted.get("custName"));
            task.put("addressList", ((List<Map<String, Object>>) in.get("lines")).get(0).get("addressList"));
            task.put("entId", me(in).get("entId"));
            task.put("status", 1);
            task.put("statusName", "待接单");
            List<Map<String, Object>> steps = new ArrayList<>();
            for (String label : new String[]{"接单", "出车", "装货", "卸货", "运输结束"}) {
                Map<String, Object> step = new LinkedHashMap<>();
                step.put("label", label);
                if (label.endsWith("货")) { // 装货 at the load place (addressType 1), 卸货 at the unload place (2), each a subtask of its own
                    step.put("addressType", String.valueOf(steps.size() - 1));
                    step.put("subtaskId", String.valueOf(ids.incrementAndGet()));
                }
                steps.add(step);
            }
            task.put("trackList", steps);
            Map<String, Object> stored = upsert("taskorder", task);
            stored.put("taskId", stored.get("id"));
            stored.put("taskNum", serial(stored.get("id")));
            entrusted.put("entrustNum", number(entrusted.get("entrustNum"), 0) + 1);
            entrusted.put("entrustAmount", Double.parseDouble(text(entrusted.getOrDefault("entrustAmount", 0))) + Double.parseDouble(text(car.get("entrustAmount"))));
        }
        return "";
    }

    /**
     * cooperativeOwnerList (我的货主, owners): the enterprises that gave the caller's enterprise commission orders, with
     * the count and weight of those not refused (tally); cooperationOrderList (合作订单): the orders between the caller's enterprise and the one
     * named (enterpriseId), as CooperationCompanyModel and CooperationOrderModel read them; paged and searched as list().
     */
    private Object cooperation(boolean owners, Map<String, Object> in, Set<String> shape) {
        Object mine = me(in).get("entId");
        Map<Object, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> o : table("entrustorder")) {
            boolean carried = same(o.get("carrierId"), mine), gave = same(o.get("entId"), mine);
            if (owners && carried) {
                Map<String, Object> owner = rows.computeIfAbsent(text(o.get("entId")), k -> new LinkedHashMap<>());
                for (String k : new String[]{"firmName", "contacts", "telephone"}) owner.put(k, find("user", "id", o.get("entId"), "用户不存在").get(k));
                owner.put("enterpriseId", o.get("entId"));
            } else if (!owners && (carried && same(o.get("entId"), in.get("enterpriseId")) || gave && same(o.get("carrierId"), in.get("enterpriseId")))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String[] k : new String[][]{{"id", "tranId"}, {"tranNum", "tranNum"}, {"mediName", "mediName"}, {"label", "statusName"},
                        {"fromAdress", "loadName"}, {"fromTime", "loadTime"}, {"toAdress", "unloadName"}, {"toTime", "unloadTime"}}) row.put(k[0], o.get(k[1]));
                row.putIfAbsent("tranNum", o.get("entrNum")); // one made from a goods source (成交, a nearby car) has no transport order: its own number
                rows.put(o.get("id"), row);
            }
        }
        if (owners) for (Map<String, Object> owner : rows.values()) tally(owner, owner.get("enterpriseId"), mine); // once each, not per order
        String kept = owners ? "cooperativeowner" : "cooperationorder"; // the composed rows, listed as a store is
        table(kept).clear();
        table(kept).addAll(rows.values());
        Map<String, Object> asked = new LinkedHashMap<>(in);
        asked.keySet().retainAll(Arrays.asList("pageNum", "pageSize", "keywords"));
        return list(kept, asked, shape, "");
    }

    /** The commission orders a shipper gave a carrier that the carrier did not refuse (wphtEntrustOrder/refuse's 9), into a row: their count (acceptCount, 已承运订单数), weight (amount, 已承运吨数) and the cars dispatched on them (carNum, 车辆数). */
    private void tally(Map<String, Object> row, Object shipper, Object carrier) {
        List<Map<String, Object>> kept = table("entrustorder").stream().filter(o -> same(o.get("entId"), shipper) && same(o.get("carrierId"), carrier) && !same(o.get("status"), 9)).collect(java.util.stream.Collectors.toList());
        row.put("acceptCount", (long) kept.size());
        row.put("amount", kept.stream().mapToDouble(o -> Double.parseDouble(text(o.get("amount")))).sum());
        row.put("carNum", table("taskorder").stream().filter(t -> kept.stream().anyMatch(o -> same(o.get("id"), t.get("entrId")))).map(t -> text(t.get("carId"))).distinct().count());
    }

    /** countCarInfo: the cars dispatched on an order (carId carries the order's id), those with safety events, and the events. */
    private Map<String, Object> carInfo(Object orderId) {
        long cars = 0, risky = 0, events = 0;
        for (Map<String, Object> car : table("dispatchcar")) {
            if (!same(car.get("orderId"), orderId)) continue;
            long n = table("safeevent").stream().filter(e -> same(e.get("taskId"), car.get("id"))).count();
            cars++;
            risky += n > 0 ? 1 : 0;
            events += n;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("carCount", cars);
        out.put("riskCarCount", risky);
        out.put("safeEventCount", events);
        return out;
    }

    /** A goods source's fields (SourceModel) and a demand's of the same meaning (SupplyDetailModel), in pairs. */
    static final String[] MARKET = {"loadCityName", "beginAreaName", "unloadCityName", "endAreaName", "amount", "weight", "loadTime", "loadingTime", "mediName", "mediumName"};

    /** Labels of DemandStatusConst's and KOrderStatusConst's values, as ProjectFormatUtils shows them. */
    static final Map<String, String> NAMES = new HashMap<>();

    static {
        String[] names = ("0 暂存草稿 1 生成运需单 2 生成订单 3 成交结束 4 运输中 5 已完成 7 已过期 8 已作废 10 待结算 100 待承运商确认 101 已确认成交 200 已派车 "
                + "303 已装货 305 已卸货 306 待结算 307 已完成 400 已完成 404 已拒绝 405 作废 406 中止").split(" ");
        for (int i = 0; i < names.length; i += 2) NAMES.put(names[i], names[i + 1]);
    }

    /**
     * A new order of a demand for a carrier's share, awaiting the carrier (ORDER_WAIT_CONFIRM); the demand keeps what is
     * dealt (also as the market row's entrustAmount) and what is left, and has an order (SUPPLY_GENERATE_ORDER). Once
     * nothing is left, the quotes not chosen are lost (竞价失败, status 2 of the offer rows).
     */
    private Map<String, Object> order(Object supplyId, Object carrierId, Object carrierName, Object weight, Object price) {
        Map<String, Object> supply = one("supply", Collections.singletonMap("id", supplyId), false);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("supplyId", supplyId);
        order.put("entId", supply.get("entId"));
        order.put("carSourceEnterpriseId", carrierId);
        order.put("carSourceEnterpriseName", carrierName);
        order.put("firmName", carrierName);
        order.put("orderWeight", weight);
        order.put("weight", weight);
        order.put("orderPrice", price);
        order.put("dealPrice", price);
        order.put("status", 100L);
        order.put("dealTime", now());
        order.put("supplyInfo", supply);
        order = upsert("order", order);
        order.put("orderNum", serial(order.get("id")));
        double dealt = Double.parseDouble(text(supply.getOrDefault("dealWeight", 0))) + Double.parseDouble(text(weight));
        supply.put("dealWeight", text(dealt));
        supply.put("dealCount", text(number(supply.get("dealCount"), 0) + 1));
        if (supply.get("weight") != null) supply.put("remainder", String.format("%.2f", Double.parseDouble(text(supply.get("weight"))) - dealt));
        supply.put("entrustAmount", dealt);
        supply.put("status", 2L);
        supply.put("statusName", NAMES.get("2"));
        if (supply.get("weight") != null && Double.parseDouble(text(supply.get("remainder"))) <= 0) { // dealt in full
            for (Map<String, Object> b : table("supplybidding")) {
                if (!same(b.get("supplyId"), supplyId)) continue;
                b.putIfAbsent("status", 2L);
                b.putIfAbsent("statusName", "竞价失败");
            }
        }
        track(order);
        return order;
    }

    /** A step of the trade's progress (tradeTrack, getTradeInfo): the order's status now. */
    private void track(Map<String, Object> order) {
        order.put("orderStatus", order.get("status"));
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("supplyId", order.get("supplyId"));
        step.put("orderId", order.get("id"));
        step.put("status", order.get("status"));
        step.put("statusName", NAMES.get(text(order.get("status"))));
        for (String k : new String[]{"weight", "dealPrice", "actualPrice", "loadWeight", "unloadWeight", "deficit"}) step.put(k, order.get(k));
        upsert("trade", step);
    }

    /** Weighed totals (TransactionDataModel, ShipmentHistoryModel, a slip's own): the weighbridge tickets of the given tasks, summed into a record. */
    private Map<String, Object> weighed(Map<String, Object> into, List<Map<String, Object>> tasks) {
        String[] keys = {"loadWeight", "unloadWeight", "deficit"};
        double[] sum = new double[keys.length];
        for (Map<String, Object> task : tasks) {
            for (Map<String, Object> ticket : table("ticket")) {
                for (int i = 0; i < keys.length && same(ticket.get("taskId"), task.get("id")); i++) sum[i] += Double.parseDouble(text(ticket.getOrDefault(keys[i], 0)));
            }
        }
        for (int i = 0; i < keys.length; i++) into.put(keys[i], text(sum[i]));
        return into;
    }

    /** A quote as the offer rows read it (OfferListBean, OfferRecordModel): the quoted weight, the bidder's firm, open (竞价中) until won. */
    private Map<String, Object> offer(Map<String, Object> bid) {
        Map<String, Object> row = new LinkedHashMap<>(bid);
        row.putIfAbsent("weight", bid.get("amount"));
        row.putIfAbsent("status", 1L);
        row.putIfAbsent("statusName", "竞价中");
        row.putIfAbsent("updateTime", bid.get("createTime"));
        for (Map<String, Object> u : table("user")) {
            if (!same(u.get("id"), bid.get("entId"))) continue;
            for (String k : new String[]{"firmName", "carSourceFirmName", "enterpriseCarrierName"}) row.putIfAbsent(k, u.get("firmName"));
            row.putIfAbsent("tel", u.get("telephone"));
        }
        return row;
    }

    /** 我的交易 (TradeModel): a shipper's demands, a carrier's orders with their demand. */
    private Map<String, Object> trades(Map<String, Object> caller) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> s : table("supply")) if (s.containsKey("remainder") && same(s.get("entId"), caller.get("entId"))) mine.add(s);
        for (Map<String, Object> o : table("order")) if (same(o.get("carSourceEnterpriseId"), caller.get("entId"))) mine.add(o);
        for (Map<String, Object> r : mine) {
            boolean isOrder = r.containsKey("supplyInfo");
            Map<String, Object> s = isOrder ? (Map<String, Object>) r.get("supplyInfo") : r;
            Map<String, Object> row = new LinkedHashMap<>(s);
            row.put("goodsName", s.get("mediumName"));
            row.put("goodsTypeName", s.get("mediumTypeName"));
            row.put("biddingCount", table("supplybidding").stream().filter(b -> same(b.get("supplyId"), s.get("id"))).count());
            row.put("orderCount", s.get("dealCount"));
            row.put("orderWeight", s.get("dealWeight"));
            row.put("lastUpdateTime", r.get("createTime"));
            row.put("statusName", NAMES.get(text(r.get("status"))));
            if (isOrder) {
                for (String k : new String[]{"status", "weight"}) row.put(k, r.get(k));
                row.put("orderId", r.get("id"));
                row.put("price", r.get("dealPrice"));
                row.put("offerPrice", r.get("orderPrice"));
            }
            rows.add(row);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", rows);
        page.put("total", rows.size());
        return page;
    }

    /** A car as 指派车辆 reads it (CarModel): the 车辆档案 form's plate and load, its driver and escort as main and sub driver. */
    private Map<String, Object> crewed(Map<String, Object> car) {
        Map<String, Object> row = new LinkedHashMap<>(car);
        row.putIfAbsent("plateNumber", car.get("carNum"));
        row.putIfAbsent("trailerPlateNumber", car.get("trailerNum"));
        row.putIfAbsent("standardLoad", car.get("load"));
        for (String[] crew : new String[][]{{"main", "driver"}, {"sub", "escort"}}) {
            if (!(car.get(crew[1]) instanceof Map)) continue;
            Map<String, Object> person = (Map<String, Object>) car.get(crew[1]);
            String[][] keys = {{"Id", "id"}, {"Name", "name"}, {"Tel", "telephone"}, {"Card", "cardNum"}};
            for (String[] k : keys) row.putIfAbsent(crew[0] + "Driver" + k[0], person.get(k[1]));
        }
        return row;
    }

    /** getDispatchAmount: an order's weight, what its dispatch slips carry (派车量, entrustWeight) unless revoked or scrapped (DISPATCH_REVOKE 6 on), and the rest. */
    private Map<String, Object> dispatchAmount(Object orderId) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> order : table("order")) if (same(order.get("id"), orderId) && order.get("weight") != null) out.put("amount", order.get("weight"));
        double sent = 0;
        for (Map<String, Object> task : table("dispatchcar")) {
            if (same(task.get("orderId"), orderId) && number(task.get("status"), 0) < 6) sent += Double.parseDouble(text(task.getOrDefault("entrustWeight", 0)));
        }
        out.put("dispatchAmount", sent);
        out.put("surplusAmount", text(Double.parseDouble(text(out.getOrDefault("amount", 0))) - sent));
        return out;
    }

    private Object upload(String resource, String action, Map<String, Object> in) {
        List<Map<String, Object>> out = new ArrayList<>();
        StringJoiner urls = new StringJoiner(",");
        for (Object v : in.values()) {
            if (String.valueOf(v).startsWith("/files/")) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("url", v);
                out.add(f);
                urls.add(text(v));
            }
        }
        if (action.toLowerCase().matches("(save|add).*")) {
            in.put("url", urls.toString()); // the stored record's pictures, comma-separated (OtherCertificateModel.url)
            upsert(resource, in);
        }
        return out;
    }

    // ---- users, SMS and tokens

    private Object register(Map<String, Object> in) {
        Object account = phoneOf(in);
        for (Map<String, Object> u : table("user")) {
            if (same(u.get("account"), account)) throw new Refusal("该手机号已注册");
        }
        Map<String, Object> u = new LinkedHashMap<>(in);
        u.put("account", account);
        u.put("regTime", now());
        u.putIfAbsent("name", in.get("contacts")); // the contact person is the user's name
        u.putIfAbsent("telephone", account); // the registered phone is the user's telephone (a carrier row's 联系方式)
        for (String k : CODE_KEYS) u.remove(k);
        u.remove("systemType"); // the client's "android", not the user's numeric system type
        u = upsert("user", u);
        u.putIfAbsent("entId", u.get("id"));
        return u.get("id");
    }

    private Object login(Map<String, Object> in) {
        Map<String, Object> u = find("user", "account", phoneOf(in), "用户不存在");
        boolean byCode = CODE_KEYS.stream().anyMatch(k -> in.get(k) != null && !text(in.get(k)).isEmpty());
        if (!byCode && !same(u.get("password"), in.get("password"))) throw new Refusal("账号或密码错误");
        return session(u);
    }

    private Object session(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.get("id"));
        lastUserId = u.get("id");
        Map<String, Object> result = new LinkedHashMap<>(u);
        result.remove("password");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", token);
        out.put("result", result);
        return out;
    }

    private Map<String, Object> me(Map<String, Object> in) {
        Object id = tokens.getOrDefault(String.valueOf(in.get("token")), lastUserId);
        return find("user", "id", id, "请先登录");
    }

    private Map<String, Object> find(String resource, String key, Object value, String failure) {
        for (Map<String, Object> r : table(resource)) {
            if (value != null && same(r.get(key), value)) return r;
        }
        throw new Refusal(failure);
    }

    private Object sendSms(Map<String, Object> in) {
        Object phone = phoneOf(in);
        if (phone == null && !in.isEmpty()) phone = in.values().iterator().next();
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(String.valueOf(phone), code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return String.valueOf(phone);
    }

    private void checkSmsCode(Map<String, Object> in, boolean verifyPath) {
        List<String> keys = new ArrayList<>(CODE_KEYS);
        if (verifyPath) keys.add("code");
        for (String k : keys) {
            if (in.get(k) == null || text(in.get(k)).isEmpty()) continue;
            Object phone = phoneOf(in);
            String sent = phone != null ? smsCodes.get(text(phone)) : null;
            boolean ok = sent != null ? sent.equals(text(in.get(k))) : smsCodes.containsValue(text(in.get(k)));
            if (!ok) throw new Refusal("验证码错误");
        }
    }

    private Object token(Map<String, Object> in) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        t.put("expires_in", 7200);
        if (in.containsKey("code")) t.put("openid", "openid-" + in.get("code"));
        return t;
    }

    // ---- reading requests

    private void readMultipart(String type, byte[] body, Map<String, Object> in) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher m = name.matcher(part.substring(0, split));
            if (!m.find()) continue;
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String head = part.substring(0, split).toLowerCase();
            if (!head.contains("content-type:") || head.contains("content-type: text/plain")) {
                in.put(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                String path = "/files/" + ids.incrementAndGet() + "/" + (m.group(2) != null ? m.group(2) : m.group(1));
                files.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
                in.put(m.group(1), path);
            }
        }
    }

    private static Map<String, Object> parseForm(String form) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return out;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static Object idOf(Map<String, Object> in) {
        if (in.get("id") != null && !text(in.get("id")).isEmpty()) return in.get("id");
        for (Map.Entry<String, Object> e : in.entrySet()) {
            String k = e.getKey();
            if ((k.endsWith("Id") || k.endsWith("Ids") || k.endsWith("ID")) && e.getValue() != null && !(e.getValue() instanceof Map)) return e.getValue();
        }
        return null;
    }

    private static Object phoneOf(Map<String, Object> in) {
        for (String k : PHONE_KEYS) {
            if (in.get(k) != null && !text(in.get(k)).isEmpty()) return in.get(k);
        }
        return null;
    }

    private static long number(Object v, long fallback) {
        try {
            return v == null ? fallback : (long) Double.parseDouble(text(v));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    private static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    /** The platform's number of a new record (tranNum, entrNum, taskNum...): the time, then its id. */
    private static String serial(Object id) {
        return now().replaceAll("\\D", "") + id;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Reads each path's reply shape from the app's Retrofit interface: ARRAY (a list in data), PAGE (a page object),
     * OTHER (a page object read by ResponseOtherOne), ONE (one record), STRING, PLAIN (any object) or RAW (no envelope).
     */
    private static Map<String, Set<String>> readShapes() {
        Map<String, Set<String>> out = new HashMap<>();
        try {
            for (Method m : Class.forName("com.zaldavik.network.request.RequestApi").getMethods()) {
                for (java.lang.annotation.Annotation a : m.getAnnotations()) {
                    String kind = a.annotationType().getSimpleName();
                    if (!kind.equals("GET") && !kind.equals("POST")) continue;
                    String path = ((String) a.annotationType().getMethod("value").invoke(a)).replaceAll("/+", "/");
                    out.computeIfAbsent(path.startsWith("/") ? path : "/" + path, k -> new HashSet<>()).add(shapeOf(m.getGenericReturnType()));
                }
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            System.out.println("[backend] no RequestApi on the class path: every reply is a plain record");
        }
        return out;
    }

    private static String shapeOf(Type observable) {
        Type envelope = ((ParameterizedType) observable).getActualTypeArguments()[0];
        if (!(envelope instanceof ParameterizedType)) return "RAW";
        String name = ((Class<?>) ((ParameterizedType) envelope).getRawType()).getSimpleName();
        Type data = ((ParameterizedType) envelope).getActualTypeArguments()[0];
        if (name.equals("ResponseArray")) return "ARRAY";
        if (name.equals("ResponseOtherOne")) return "OTHER";
        if (!name.equals("Response")) return "RAW";
        if (data instanceof ParameterizedType) return "ARRAY";
        if (data == String.class) return "STRING";
        if (data == Object.class) return "PLAIN";
        for (Class<?> c = (Class<?>) data; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals("list") && List.class.isAssignableFrom(f.getType())) return "PAGE";
            }
        }
        return "ONE";
    }

    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }
}
