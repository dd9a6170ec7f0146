// Stand-in for the multimedia indexing service, an outside service: it keeps the indexes and computes
// a file's features, a histogram of its byte values in 16 bins
package services

import models.UUID
import scala.collection.concurrent.TrieMap

object IndexingService {

  case class Index(name: String, contentType: String, features: TrieMap[UUID, Seq[Double]] = TrieMap())

  val indexes = TrieMap[UUID, Index]()

  def create(name: String, contentType: String) = {
    val id = UUID.generate
    indexes(id) = Index(name, contentType)
    id
  }

  def features(file: FileEntry) = {
    val bins = new Array[Double](16)
    file.bytes.foreach(b => bins((b & 0xff) >> 4) += 1.0 / file.bytes.length)
    (bins.toSeq, indexes.collect { case (id, index) if index.contentType == file.contentType => index.features(file.id) = bins; id }.toSeq)
  }

}
