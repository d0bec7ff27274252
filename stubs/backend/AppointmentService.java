/*
 * Appointment SOAP service of the loopback backend stand-in (see BackendServer). Sign-in reads
 * GetAppointmentOptions; the appointment jobs add their operations here.
 */
package backend;

import com.google.gson.JsonElement;

import java.util.Map;

public final class AppointmentService extends SoapService {

    public AppointmentService(Store store) {
        super(store);
        op("GetAppointmentOptions", this::getAppointmentOptions);
    }

    private void getAppointmentOptions(Call call) {
        call.out.append("<Options>");
        for (Map.Entry<String, JsonElement> option : store.business().getAsJsonObject("_appointmentOptions").entrySet()) {
            call.out.append("<Option>").append(Xml.element("Name", option.getKey()))
                    .append(Xml.element("Value", option.getValue().getAsString())).append("</Option>");
        }
        call.out.append("</Options>");
    }
}
