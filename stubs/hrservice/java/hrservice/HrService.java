/*
 * Stand-in for the HR web service behind com.torriren.support.Parser, whose server, database and
 * stored procedures can't be had: a small SOAP-over-HTTP server on this machine. Its data lives in
 * an in-memory H2 database seeded from data.sql; each web method is one entry of methods.sql, SQL
 * over that data with the request's named values as parameters, whose reply is a .NET DataSet,
 * JSON text ({"Table":[...]}) or a single value. An unknown web method answers a SOAP fault.
 */
package hrservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public class HrService {
    private static final Pattern PARAM = Pattern.compile("'(?:[^']|'')*'|(?<![:\\w]):([A-Za-z_]\\w*)");
    private static final String SOAP = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>%s</soap:Body></soap:Envelope>";

    private final HttpServer server;
    private final Connection db;
    /** web method name to its reply kind (dataset, json or value) and statements */
    private final Map<String, String> replies = new HashMap<String, String>();
    private final Map<String, List<String>> statements = new HashMap<String, List<String>>();

    public HrService(int port) throws Exception {
        db = new org.h2.Driver().connect("jdbc:h2:mem:hr" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1", new java.util.Properties());
        Statement seed = db.createStatement();
        for (String sql : resource("data.sql").split(";\\s*\\n")) {
            if (!sql.trim().isEmpty()) {
                seed.execute(sql);
            }
        }
        List<String> current = null;
        StringBuilder sql = new StringBuilder();
        for (String line : resource("methods.sql").split("\n")) {
            if (line.startsWith("--@")) {
                current = new ArrayList<String>();
                for (String entry : line.substring(3).trim().split("\\s+")) {
                    replies.put(entry.split("=")[0], entry.split("=")[1]);
                    statements.put(entry.split("=")[0], current);
                }
            } else if (!line.trim().startsWith("--") && current != null) {
                sql.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    current.add(sql.toString().trim().replaceAll(";$", ""));
                    sql.setLength(0);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/HRService.asmx";
    }

    public Connection database() {
        return db;
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the service on the port given as the first argument (8085 when none). */
    public static void main(String[] args) throws Exception {
        System.out.println(new HrService(args.length > 0 ? Integer.parseInt(args[0]) : 8085).url());
    }

    private static String resource(String name) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(HrService.class.getResourceAsStream(name), StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder();
        for (String line; (line = in.readLine()) != null; ) {
            text.append(line).append('\n');
        }
        return text.toString();
    }

    private void handle(HttpExchange exchange) {
        String reply;
        int status = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element request = child(child(factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement()));
            String method = request.getLocalName();
            Map<String, String> values = new HashMap<String, String>();
            for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    values.put(n.getLocalName(), n.getTextContent());
                }
            }
            if (!statements.containsKey(method)) {
                throw new IllegalArgumentException("Unknown web method " + method);
            }
            List<List<Map<String, Object>>> tables = run(statements.get(method), values);
            reply = "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
                    + result(replies.get(method), tables) + "</" + method + "Result></" + method + "Response>";
        } catch (Exception e) {
            status = 500;
            reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
        }
        try {
            byte[] body = String.format(SOAP, reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            exchange.close();
        }
    }

    private static Element child(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    /** Runs a web method's statements in one transaction; each query gives one table. */
    private synchronized List<List<Map<String, Object>>> run(List<String> sqls, Map<String, String> values) throws Exception {
        List<List<Map<String, Object>>> tables = new ArrayList<List<Map<String, Object>>>();
        db.setAutoCommit(false);
        try {
            for (String sql : sqls) {
                List<String> names = new ArrayList<String>();
                StringBuffer jdbc = new StringBuffer();
                Matcher m = PARAM.matcher(sql);
                while (m.find()) {
                    if (m.group(1) != null) {
                        names.add(m.group(1));
                        m.appendReplacement(jdbc, "?");
                    }
                }
                m.appendTail(jdbc);
                PreparedStatement statement = db.prepareStatement(jdbc.toString());
                for (int i = 0; i < names.size(); i++) {
                    statement.setString(i + 1, values.get(names.get(i)));
                }
                if (statement.execute()) {
                    tables.add(rows(statement.getResultSet()));
                }
                statement.close();
            }
            db.commit();
        } catch (Exception e) {
            db.rollback();
            throw e;
        } finally {
            db.setAutoCommit(true);
        }
        return tables;
    }

    private static List<Map<String, Object>> rows(ResultSet result) throws Exception {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        ResultSetMetaData meta = result.getMetaData();
        while (result.next()) {
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            for (int c = 1; c <= meta.getColumnCount(); c++) {
                Object value = result.getObject(c);
                if (value instanceof java.util.Date) {
                    value = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(value);
                } else if (value instanceof java.time.temporal.TemporalAccessor) {
                    value = value.toString().length() == 10 ? value + "T00:00:00" : value.toString();
                }
                row.put(meta.getColumnLabel(c), value);
            }
            rows.add(row);
        }
        return rows;
    }

    private static String tableName(int index) {
        return index == 0 ? "Table" : "Table" + index;
    }

    private static String result(String kind, List<List<Map<String, Object>>> tables) {
        StringBuilder out = new StringBuilder();
        if (kind.equals("value")) {
            List<Map<String, Object>> last = tables.isEmpty() ? null : tables.get(tables.size() - 1);
            return last == null || last.isEmpty() ? "" : escape(String.valueOf(last.get(0).values().iterator().next()));
        }
        if (kind.equals("json")) {
            out.append('{');
            for (int t = 0; t < tables.size(); t++) {
                out.append(t == 0 ? "" : ",").append('"').append(tableName(t)).append("\":[");
                for (int r = 0; r < tables.get(t).size(); r++) {
                    out.append(r == 0 ? "{" : ",{");
                    int c = 0;
                    for (Map.Entry<String, Object> column : tables.get(t).get(r).entrySet()) {
                        out.append(c++ == 0 ? "" : ",").append(json(column.getKey())).append(':');
                        Object v = column.getValue();
                        out.append(v == null ? "null" : v instanceof Number ? v.toString() : json(v.toString()));
                    }
                    out.append('}');
                }
                out.append(']');
            }
            return escape(out.append('}').toString());
        }
        out.append("<xs:schema id=\"NewDataSet\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"/>")
                .append("<diffgr:diffgram xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\">");
        boolean any = false;
        for (List<Map<String, Object>> table : tables) {
            any |= !table.isEmpty();
        }
        if (any) {
            out.append("<NewDataSet xmlns=\"\">");
            for (int t = 0; t < tables.size(); t++) {
                for (Map<String, Object> row : tables.get(t)) {
                    out.append('<').append(tableName(t)).append('>');
                    for (Map.Entry<String, Object> column : row.entrySet()) {
                        if (column.getValue() != null) {
                            out.append('<').append(column.getKey()).append('>').append(escape(column.getValue().toString()))
                                    .append("</").append(column.getKey()).append('>');
                        }
                    }
                    out.append("</").append(tableName(t)).append('>');
                }
            }
            out.append("</NewDataSet>");
        }
        return out.append("</diffgr:diffgram>").toString();
    }

    private static String json(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
