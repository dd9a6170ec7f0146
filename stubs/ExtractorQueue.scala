// Stand-in for the extractors and the message queue that carries jobs to them, both outside programs:
// each (file, extractor) job is run at once and reports back a done status and metadata computed from the file's bytes.
package services

import play.api.libs.json.Json

object ExtractorQueue {

  def publish(file: FileEntry, extractor: String) {
    val digest = java.security.MessageDigest.getInstance("SHA-1").digest(file.bytes).map("%02x".format(_)).mkString
    ExtractionRequests.report(file.id, extractor, "done", Some(Json.obj("extractor" -> extractor, "size" -> file.bytes.length,
      "lines" -> file.bytes.count(_ == '\n'), "words" -> new String(file.bytes, "UTF-8").split("\\s+").count(_.nonEmpty), "sha1" -> digest)))
  }

}
