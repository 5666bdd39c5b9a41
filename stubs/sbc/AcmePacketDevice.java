// Stand-in for an AcmePacket Net-Net 4500 session border controller, which can't be had here: an
// SNMP v2c agent on loopback that answers GET and GETNEXT from net-net-4500.txt beside it.
package sbc;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class AcmePacketDevice implements CommandResponder, Closeable {
    private static final Logger logger = Logger.getLogger(AcmePacketDevice.class);

    private final TreeMap<OID, Variable> objects = new TreeMap<OID, Variable>();
    private final DefaultUdpTransportMapping transport;
    private final Snmp snmp;

    /**
     * Starts answering on address/port; port 0 takes a free one, which getPort() then gives.
     */
    public AcmePacketDevice(String address, int port) throws IOException {
        // Each line of the data file is "OID type value": type s (text), i (integer), g (gauge) or o (OID).
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                AcmePacketDevice.class.getResourceAsStream("net-net-4500.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(" ", 3);
                if (parts.length == 3 && !line.startsWith("#")) {
                    objects.put(new OID(parts[0]), switch (parts[1]) {
                        case "i" -> new Integer32(Integer.parseInt(parts[2]));
                        case "g" -> new Gauge32(Long.parseLong(parts[2]));
                        case "o" -> new OID(parts[2]);
                        default -> new OctetString(parts[2]);
                    });
                }
            }
        }
        transport = new DefaultUdpTransportMapping(new UdpAddress(address + "/" + port));
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv2c());
        snmp = new Snmp(dispatcher, transport);
        snmp.addCommandResponder(this);
        snmp.listen();
    }

    public int getPort() {
        return transport.getListenAddress().getPort();
    }

    @Override
    public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
        PDU request = event.getPDU();
        // Only GET and GETNEXT are answered: a GETBULK or SET gets no response at all, so a table
        // walk here must use GETNEXT, whereas an SNMP v2c agent answers GETBULK. The request's
        // community is not checked either, unlike an SNMP agent.
        if (request.getType() != PDU.GET && request.getType() != PDU.GETNEXT) {
            return;
        }
        PDU response = new PDU();
        response.setType(PDU.RESPONSE);
        response.setRequestID(request.getRequestID());
        for (VariableBinding binding : request.getVariableBindings()) {
            if (request.getType() == PDU.GET) {
                Variable value = objects.get(binding.getOid());
                response.add(new VariableBinding(binding.getOid(), value == null ? Null.noSuchObject : value));
            } else {
                Map.Entry<OID, Variable> next = objects.higherEntry(binding.getOid());
                response.add(next == null ? new VariableBinding(binding.getOid(), Null.endOfMibView)
                        : new VariableBinding(next.getKey(), next.getValue()));
            }
        }
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
                    event.getSecurityName(), event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(),
                    event.getStateReference(), new StatusInformation());
            event.setProcessed(true);
        } catch (MessageException e) {
            logger.error("Response not sent: " + e.getMessage());
        }
    }

    @Override
    public void close() throws IOException {
        snmp.close();
    }

    /**
     * Arguments: address and port, by default 127.0.0.1 and 1161. Runs until stopped.
     */
    public static void main(String[] args) throws Exception {
        BasicConfigurator.configure();
        // This defaults to port 1161 rather than SNMP's standard 161.
        AcmePacketDevice device = new AcmePacketDevice(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 1161);
        logger.info("AcmePacket Net-Net 4500 stand-in answering SNMP v2c on udp:" + device.transport.getListenAddress());
        Thread.currentThread().join();
    }
}
