#!/usr/bin/env python3
"""Stand-in for the challan server, which can't be reached here.

Usage: python3 stubs/challan_server.py stubs/challan-data.json [port]
(port defaults to 8080; binds 127.0.0.1).

The data (users, crate and rejection challans with their lines) is kept in
the JSON file given on the command line; received quantities are written
back to that file.

The app calls https://challan-server.example/...; point it at this server with
the JVM's proxy settings:
    -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=<port>
The app then opens a tunnel (CONNECT challan-server.example:443), and this
server speaks TLS inside it with the certificate and key in
stubs/challan-server.pem (made for this stand-in alone, for the name
challan-server.example; the tests trust it). Requests such as
    POST /FactoryChallan/REST_CHALLAN/webService_v1/loginUser HTTP/1.1
then follow. The call is the last path segment after
/FactoryChallan/REST_CHALLAN/webService_v1/; anything else gets a 404.
"""
import json
import os
import ssl
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PREFIX = "/FactoryChallan/REST_CHALLAN/webService_v1/"
MONTHS = "Jan Feb Mar Apr May Jun Jul Aug Sep Oct Nov Dec".split()
TAG_FIELDS = ("purchaseFrom", "ddate", "invoiceNo", "location", "rejType",
              "purchaseFromName", "locationName", "vehicleTag")

DATA_FILE = None
DATA = None
TLS = ssl.create_default_context(ssl.Purpose.CLIENT_AUTH)
TLS.load_cert_chain(os.path.join(os.path.dirname(os.path.abspath(__file__)), "challan-server.pem"))
LOCK = threading.Lock()


def fail(msg):
    return {"returnCode": False, "strMessage": msg}


def save():
    with open(DATA_FILE, "w") as f:
        json.dump(DATA, f, indent=2)


def login_user(p):
    for u in DATA["users"]:
        if u["loginId"] == p.get("loginId") and u["password"] == p.get("password"):
            return {"returnCode": True, "strMessage": "Login successful"}
    return fail("Invalid login id or password")


def challan_list(kind, p):
    tag = (p.get("vehicleTag") or "").lower()
    found = [{k: c.get(k) for k in TAG_FIELDS} for c in DATA[kind]
             if c["ddate"] == p.get("date") and c["vehicleTag"].lower() == tag
             and not c["received"]]
    if not found:
        return fail("No pending challan for vehicle tag %s on %s"
                    % (p.get("vehicleTag"), p.get("date")))
    return {"returnCode": True, "strMessage": "%d challan(s) found" % len(found),
            "arrVehicleTagData": found}


def find_challan(kind, p):
    for c in DATA[kind]:
        if (c["purchaseFrom"] == p.get("companyId") and c["invoiceNo"] == p.get("challanNo")
                and c["ddate"] == p.get("date")):
            return c
    return None


def get_challan(kind, p):
    c = find_challan(kind, p)
    if c is None:
        return fail("Challan %s not found" % p.get("challanNo"))
    obj = {"arrSDCrateReturn": [], "arrSDRejectionReturn": [], "rejType": c.get("rejType") or ""}
    key = "arrSDCrateReturn" if kind == "crateChallans" else "arrSDRejectionReturn"
    obj[key] = c["lines"]
    return {"returnCode": True, "strMessage": "Challan %s" % c["invoiceNo"], "objLoginResponse": obj}


def update_receive(kind, field, p):
    c = find_challan(kind, p)
    if c is None or (p.get("rejType") and c.get("rejType") != p.get("rejType")):
        return fail("Challan %s not found" % p.get("challanNo"))
    try:
        sent = json.loads(p.get(field) or "")
        if not isinstance(sent, list) or not all(isinstance(s, dict) for s in sent):
            raise ValueError
        by_id = {line["recId"]: line for line in c["lines"]}
        updates = [(by_id[int(s["recId"])], int(s.get("returnQty") or 0)) for s in sent]
    except (ValueError, TypeError, KeyError):
        return fail("Invalid %s data" % field)
    for line, qty in updates:
        line["returnQty"] = qty
    c["received"] = True
    save()
    print("Received %s challan %s (company %s) by user %s:" % (
        "crate" if kind == "crateChallans" else "rejection " + str(c.get("rejType")),
        c["invoiceNo"], c["purchaseFrom"], p.get("userId")))
    for line, qty in updates:
        print("  recId %s returnQty %d" % (line["recId"], qty))
    sys.stdout.flush()
    return {"returnCode": True, "strMessage": "Challan %s received" % c["invoiceNo"]}


CALLS = {
    "loginUser": login_user,
    "loginCrateUser": lambda p: challan_list("crateChallans", p),
    "loginRejectionUser": lambda p: challan_list("rejectionChallans", p),
    "getCrateChallan": lambda p: get_challan("crateChallans", p),
    "getRejectionChallan": lambda p: get_challan("rejectionChallans", p),
    "updateCrateReceive": lambda p: update_receive("crateChallans", "crateReceive", p),
    "updateRejectionReceive": lambda p: update_receive("rejectionChallans", "rejectionReceive", p),
}


class Handler(BaseHTTPRequestHandler):
    def call_name(self):
        path = urlsplit(self.path).path
        return path[len(PREFIX):] if path.startswith(PREFIX) else None

    def reply(self, code, body, ctype):
        data = body.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_CONNECT(self):
        self.send_response(200, "Connection established")
        self.end_headers()
        self.connection = TLS.wrap_socket(self.connection, server_side=True)
        self.rfile = self.connection.makefile("rb")
        self.wfile = self.connection.makefile("wb")
        self.close_connection = False

    def do_GET(self):
        if self.call_name() != "getDate":
            return self.reply(404, "Not found\n", "text/plain; charset=utf-8")
        t = time.localtime()
        now = "%02d/%s/%d %s" % (t.tm_mday, MONTHS[t.tm_mon - 1], t.tm_year,
                                 time.strftime("%H:%M:%S", t))
        self.reply(200, now, "text/plain; charset=utf-8")

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        call = CALLS.get(self.call_name())
        if call is None:
            return self.reply(404, "Not found\n", "text/plain; charset=utf-8")
        params = {k: v[0] for k, v in parse_qs(body.decode("utf-8")).items()}
        with LOCK:
            answer = call(params)
        self.reply(200, json.dumps(answer), "application/json; charset=utf-8")


def main():
    global DATA_FILE, DATA
    if len(sys.argv) not in (2, 3):
        sys.exit("usage: challan_server.py DATA.json [port]")
    DATA_FILE = sys.argv[1]
    with open(DATA_FILE) as f:
        DATA = json.load(f)
    port = int(sys.argv[2]) if len(sys.argv) == 3 else 8080
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("Challan server on https.proxyHost=127.0.0.1 https.proxyPort=%d (data: %s)" % (port, DATA_FILE))
    sys.stdout.flush()
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
