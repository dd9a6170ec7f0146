import Api._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.{ JsArray, JsString }
import play.api.test.{ FakeApplication, FakeRequest }
import play.api.test.Helpers._

class RoutesTest {

  @Test def everyReferenceIsRouted() = running(FakeApplication()) {
    assertEquals(29, Routes.documentation.map(_._3).distinct.size)
    Routes.documentation.foreach { case (verb, path, _) => assertTrue(path, Routes.routes.isDefinedAt(FakeRequest(verb, path.replaceAll(":\\w+", "x")))) }
  }

  @Test def verbPathAndQuery() = running(FakeApplication()) {
    assertEquals(JsString("name is required"), json("POST", "/api/extractors") \ "error")
    assertTrue(json("GET", "/api/extractors").isInstanceOf[JsArray])
    assertEquals(Some("application/zip"), contentType(send("GET", "/api/selected/files")))
    assertEquals(Some("application/json"), contentType(send("DELETE", "/api/selected/files")))
    assertStatuses(BAD_REQUEST -> send("POST", "/api/extractions/upload_url"), BAD_REQUEST -> send("POST", "/api/extractions/upload_url?extract=maybe"))
    assertEquals(None, route(FakeRequest("GET", "/api/nowhere")))
    assertEquals(None, route(FakeRequest("PUT", "/api/extractors")))
  }

}
