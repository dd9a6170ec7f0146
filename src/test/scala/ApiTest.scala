import com.icegreen.greenmail.util.{ GreenMail, GreenMailUtil, ServerSetup }
import models.UUID
import org.junit.Assert._
import org.junit.Test
import play.api.http.Writeable
import play.api.libs.json.{ JsObject, JsString, JsValue, Json }
import play.api.libs.json.Json.JsValueWrapper
import play.api.test.{ FakeApplication, FakeRequest }
import play.api.test.Helpers._

class ApiTest {

  def app[T](test: => T) = running(FakeApplication()) {
    Seq("words" -> "text/*", "png" -> "image/png").foreach(e => post("extractors", "name" -> e._1, "inputTypes" -> Seq(e._2)))
    test
  }

  /**
   * route gives None when nothing matches, so get fails the test for any request that can't be
   * routed.
   */
  def send(method: String, path: String, fields: (String, JsValueWrapper)*) = route(FakeRequest(method, "/" + path).withJsonBody(Json.obj(fields: _*))).get

  def get(path: String) = contentAsJson(send("GET", "api/" + path))

  def post(path: String, fields: (String, JsValueWrapper)*) = contentAsJson(send("POST", "api/" + path, fields: _*))

  /**
   * Builds a multipart body with boundary b and one text/plain part named f.txt; part lets a test
   * name the part something other than File.
   */
  def upload(path: String, text: String, part: String = "File") = route(FakeRequest("POST", "/" + path)
    .withBody(s"""--b\r\nContent-Disposition: form-data; name="$part"; filename="f.txt"\r\nContent-Type: text/plain\r\n\r\n$text\r\n--b--\r\n"""))(
    Writeable((_: String).getBytes, Some("multipart/form-data; boundary=b"))).get

  def file(text: String, extract: Boolean = false) =
    (contentAsJson(upload(s"api/extractions/upload_file?showPreviews=None&extract=$extract", text)) \ "id").as[String]

  /**
   * Writes a file under target whose content is its own name and returns its file URI, so fetch
   * reads it locally.
   */
  def url(name: String) = java.nio.file.Files.write(new java.io.File("target", name).toPath, name.getBytes).toUri.toString

  def statuses(id: String) = get(s"extractions/$id/statuses")

  def name(id: String) = (get(s"extractions/$id/metadata") \ "name").as[String]

  def select(texts: String*) = {
    post("selected/clear")
    // Clearing first makes the selection hold only these files, in this order.
    texts.map { text => val id = file(text); post("selected", "id" -> id); id }
  }

  def selected = (get("selected") \\ "id").map(_.as[String])

  def index(contentType: String) = (post("indexes", "type" -> contentType) \ "id").as[String]

  def features(text: String) = post("indexes/features", "id" -> file(text))

  @Test def routes() = app {
    // 29 controller methods are referenced, each with a distinct name.
    assertEquals(29, Routes.documentation.map(_._3).distinct.size)
    // Replaces each documented path's parameters with x, greedily from the first $ to the last >,
    // and checks that every route matches.
    Routes.documentation.foreach { case (verb, path, _) => assertTrue(path, Routes.routes.isDefinedAt(FakeRequest(verb, path.replaceAll("\\$.+>", "x")))) }
    assertEquals(Seq(OK, BAD_REQUEST), Seq("GET", "POST").map(verb => status(send(verb, "api/extractors"))))
    // A missing extract fails its lookup and maybe fails toBoolean; both answer 400.
    assertEquals(Seq(400, 400), Seq("", "?extract=maybe").map(query => status(send("POST", "api/extractions/upload_url" + query))))
    // Unknown paths, and known paths with another verb, aren't routed.
    assertEquals(Seq(None, None), Seq(FakeRequest("GET", "/api/nowhere"), FakeRequest("PUT", "/api/extractors")).map(route(_)))
  }

  @Test def registerExtractor() = app {
    post("extractors", "name" -> "e", "version" -> 1)
    // Re-registering replaces the info, so version is gone.
    post("extractors", "name" -> "e")
    assertEquals(Json.obj("name" -> "e"), get("extractors/e"))
  }

  @Test def lookUpExtractors() = app {
    Seq("extractors" -> Json.obj("name" -> "png", "inputTypes" -> Seq("image/png")), "extractions/extractors_names" -> JsString("png"),
      "extractions/supported_input_types" -> JsString("image/png"), "extractions/extractors_details" -> Json.obj("name" -> "png", "ips" -> Seq("127.0.0.1"), "count" -> 1))
      .foreach { case (path, value) => assertTrue(path, get(path).as[Seq[JsValue]].contains(value)) }
  }

  @Test def serverAddresses() = app(assertEquals(Json.arr("127.0.0.1"), get("extractions/servers_ips")))

  /**
   * With extract=true the text file goes to words by its content type; without it the file has no
   * statuses.
   */
  @Test def uploadFile() = app(assertEquals(Seq(Json.obj("words" -> "done"), Json.obj()), Seq(true, false).map(x => statuses(file("a", x)))))

  @Test def uploadByURL() = app(assertEquals("a.txt", name((post("extractions/upload_url?extract=false", "fileurl" -> url("a.txt")) \ "id").as[String])))

  @Test def submitFile() = app {
    val id = file("x")
    // Explicit submission ignores content type, so a text file still goes to png.
    post(s"files/$id/extractions", "extractor" -> "png")
    assertEquals(Json.obj("png" -> "done"), statuses(id))
  }

  @Test def uploadAndSubmitDataset() = app {
    val upload = post("extractions/multiple_uploadby_url", "fileurls" -> Seq(url("a.txt"), url("b.png")))
    val ids = (upload \ "ids").as[Seq[String]]
    assertEquals(Seq("a.txt", "b.png"), ids.map(name))
    post(s"datasets/${(upload \ "dataset").as[String]}/extractions", "extractor" -> "png")
    // a.txt went to words at upload and to png through the dataset, while b.png went only to png.
    // This relies on the content types resolved for the two file URLs.
    assertEquals(Seq(Seq("words", "png"), Seq("png")), ids.map(id => (get(s"extractions/$id/metadata") \ "metadata").as[JsObject].fields.map(_._1)))
  }

  @Test def extractionStatus() = app {
    val id = file("a", true)
    def overall = (get(s"extractions/$id/status") \ "status").as[String]
    assertEquals("done", overall)
    // An extractor left at submitted makes the overall status processing.
    services.ExtractionRequests.report(UUID(id), "slow", "submitted")
    assertEquals("processing", overall)
    // A file that was never submitted has no statuses, which gives none.
    assertEquals(JsString("none"), get(s"extractions/${file("x")}/status") \ "status")
  }

  /**
   * "a b" is three bytes, so the size in the words metadata is 3.
   */
  @Test def metadata() = app(assertEquals(Json.toJson(3), get(s"extractions/${file("a b", true)}/metadata") \ "metadata" \ "words" \ "size"))

  @Test def requests() = app {
    val id = JsString(file("a", true))
    val request = get("extractions/requests").as[Seq[JsValue]].find(_ \ "fileId" == id).get
    // showPreviews is the literal None from the query string.
    assertEquals(Seq(Json.arr("words"), JsString("None")), Seq(request \ "extractors", request \ "showPreviews"))
  }

  @Test def extractionErrors() = app {
    // In order: missing name, unknown extractor, unknown file, unknown dataset, unknown extractor
    // for a real file, and empty fileurls.
    assertEquals(Seq(400, 404, 404, 404, 404, 400), Seq(send("POST", "api/extractors"), send("GET", "api/extractors/none"),
      send("POST", "api/files/none/extractions", "extractor" -> "png"), send("POST", "api/datasets/none/extractions", "extractor" -> "png"),
      send("POST", s"api/files/${file("x")}/extractions", "extractor" -> "none"),
      send("POST", "api/extractions/multiple_uploadby_url", "fileurls" -> Seq[String]())).map(status(_)))
  }

  @Test def selection() = app {
    val Seq(a, b) = select("a", "b")
    assertEquals(Seq(a, b), selected)
    post("selected/remove", "id" -> a)
    assertEquals(Seq(b), selected)
    post("selected/clear")
    assertEquals(Nil, selected)
  }

  @Test def downloadSelected() = app {
    val Seq(a, b) = select("one", "two")
    val zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(contentAsBytes(send("GET", "api/selected/files"))))
    // Entries come in selection order, each named id/f.txt; the Source reads only to the end of
    // the current entry.
    assertEquals(Seq(s"$a/f.txt" -> "one", s"$b/f.txt" -> "two"),
      Iterator.continually(zip.getNextEntry).takeWhile(_ != null).map(_.getName -> scala.io.Source.fromInputStream(zip).mkString).toList)
  }

  @Test def deleteSelected() = app {
    val Seq(a) = select("a")
    status(send("DELETE", "api/selected/files"))
    // Once the file is deleted, its metadata endpoint answers 404.
    assertEquals(404, status(send("GET", s"api/extractions/$a/metadata")))
  }

  @Test def tagSelected() = app {
    val Seq(a) = select("a")
    // Repeated tags parameters give x,y and then y,z, which collapse to x,y,z.
    Seq("x&tags=y", "y&tags=z").foreach(tags => post("selected/tag?tags=" + tags))
    assertEquals(Json.arr("x", "y", "z"), get(s"extractions/$a/metadata") \ "tags")
  }

  @Test def thumbnails() = app {
    val id = contentAsJson(upload("api/fileThumbnail", "t")) \ "id"
    // Queries the list again on each call, so it reflects the delete.
    def listed = (get("thumbnails") \\ "id").contains(id)
    assertTrue(listed)
    status(send("DELETE", s"api/thumbnails/${id.as[String]}"))
    assertFalse(listed)
  }

  @Test def selectionAndThumbnailErrors() = app {
    // A tag request with no tags, an upload whose part is named Other, and an unknown thumbnail.
    assertEquals(Seq(400, 400, 404), Seq(send("POST", "api/selected/tag"),
      upload("api/fileThumbnail", "t", "Other"), send("DELETE", "api/thumbnails/none")).map(status(_)))
  }

  @Test def createIndexesAndComputeFeatures() = app {
    val (text, png) = (index("text/plain"), index("image/png"))
    val a = features("aaaa")
    // The uploaded file is text/plain, so only the text index records it.
    assertEquals(Seq(true, false), Seq(text, png).map((a \ "indexes").as[Seq[String]].contains))
    // aaaa puts all its weight in bin 6 (0x61 >> 4) and zz{{ in bin 7, so the histograms differ.
    assertNotEquals(a \ "features", features("zz{{") \ "features")
  }

  @Test def sendEmail() {
    // A local SMTP server on port 3025. The test expects exactly one message to arrive there, so
    // the application's smtp settings must point at it.
    val mail = new GreenMail(new ServerSetup(3025, "127.0.0.1", "smtp"))
    mail.start()
    // The mail server stops even if the test fails.
    try app {
      status(send("POST", "sendEmail", "summary" -> "Boom", "stacktrace" -> "at Here"))
      val Array(message) = mail.getReceivedMessages
      // The body's newlines come back as CRLF.
      assertEquals(Seq("Exception: Boom", "Boom\r\n\r\nat Here"), Seq(message.getSubject, GreenMailUtil.getBody(message)))
    } finally mail.stop()
  }

  @Test def indexAndEmailErrors() = app {
    // In order: missing type, unknown file id, and missing summary.
    assertEquals(Seq(400, 404, 400), Seq(send("POST", "api/indexes"), send("POST", "api/indexes/features", "id" -> "none"),
      send("POST", "sendEmail")).map(status(_)))
  }

}
