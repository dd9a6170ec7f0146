import org.junit.Assert.assertEquals
import play.api.libs.json.{ JsValue, Json }
import play.api.mvc.Result
import play.api.test.FakeRequest
import play.api.test.Helpers._
import scala.concurrent.Future

object Api {

  def send(method: String, path: String, body: JsValue = Json.obj()) = route(FakeRequest(method, path).withJsonBody(body)).get

  def json(method: String, path: String, body: JsValue = Json.obj()) = contentAsJson(send(method, path, body))

  def upload(path: String, text: String, contentType: String = "text/plain", part: String = "File") = route(FakeRequest("POST", path)
    .withHeaders(CONTENT_TYPE -> "multipart/form-data; boundary=b")
    .withBody(s"""--b\r\nContent-Disposition: form-data; name="$part"; filename="f.txt"\r\nContent-Type: $contentType\r\n\r\n$text\r\n--b--\r\n""".getBytes)).get

  def file(text: String, extract: Boolean = false) =
    (contentAsJson(upload(s"/api/extractions/upload_file?showPreviews=None&extract=$extract", text)) \ "id").as[String]

  def assertStatuses(expected: (Int, Future[Result])*) = expected.foreach { case (code, result) => assertEquals(code, status(result)) }

}
