// Stand-in for the app's API server (not reachable here): the logged-in doctor's own data.
package stubserver;

import com.google.gson.JsonObject;

/**
 * doctor/doctor/doctorDetail and doctor/emergency/queryDoctorEmergencyFlag. Both need a valid token
 * (else 401) and an account that has a doctor (else 310101).
 */
final class DoctorHandlers {
    private final ServerState state;

    DoctorHandlers(ServerState state) {
        this.state = state;
    }

    /** doctor/doctor/doctorDetail → DoctorDetail. */
    Reply doctorDetail(ApiRequest request) {
        ServerState.Session session = state.session(request.authorization());
        if (session == null) {
            return Reply.unauthorized();
        }
        JsonObject doctor = state.doctor(session.account);
        if (doctor == null) {
            return Reply.error(Reply.DOCTOR_NOT_FOUND, "医生不存在,请先绑定医生信息");
        }
        return Reply.ok(doctor);
    }

    /** doctor/emergency/queryDoctorEmergencyFlag → EmergencyDoctor {isEmergencyDoctor, isDutyDoctor}. */
    Reply queryDoctorEmergencyFlag(ApiRequest request) {
        ServerState.Session session = state.session(request.authorization());
        if (session == null) {
            return Reply.unauthorized();
        }
        if (state.doctor(session.account) == null) {
            return Reply.error(Reply.DOCTOR_NOT_FOUND, "医生不存在,请先绑定医生信息");
        }
        return Reply.ok(state.emergencyFlags(session.account));
    }
}
